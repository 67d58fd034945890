/*
 * Wraps one GraphQL mutation for the Apollo client: it sends a MapServerInput as the `item`
 * variable to `insertMapServer` and turns the reply into a Data holding an optional Result with
 * the type name, id and two timestamps. The request goes out through composeRequestBody, which
 * hands this object, with its query document, identifier and variables, to
 * OperationRequestBodyComposer. Replies come back through the parse overloads, which all end in
 * SimpleOperationResponseParser. That parser reads fields through responseFieldMapper, then
 * Data.invoke, then Result.invoke. The variables object captures `item` at construction and is
 * shared by the request side only.
 */
package com.fenletix.logbook

import okio.Buffer
import okio.ByteString
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import com.fenletix.logbook.type.CustomType
import com.fenletix.logbook.type.MapServerInput
import okio.BufferedSource
import java.util.Date

data class InsertMapServerMutation(
  val item: MapServerInput
) : Mutation<InsertMapServerMutation.Data, InsertMapServerMutation.Data, Operation.Variables> {
  /**
   * Raw bytes are copied into an okio Buffer so the BufferedSource overload does the actual
   * parsing.
   */
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<InsertMapServerMutation.Data> =
          parse(Buffer().write(byteString), scalarTypeAdapters)

  override fun parse(byteString: ByteString): Response<InsertMapServerMutation.Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

  override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: ScalarTypeAdapters): ByteString =
          OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

  /**
   * Defaults to autoPersistQueries false and withQueryDocument true, so the full query text is
   * placed in the body.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString = composeRequestBody(false, true, scalarTypeAdapters)

  override fun composeRequestBody(): ByteString = composeRequestBody(ScalarTypeAdapters.DEFAULT)

  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun name(): OperationName = OPERATION_NAME

  override fun variables(): Operation.Variables = variables

  /**
   * Data is both the raw and the wrapped type here, so the value passes through unchanged.
   */
  override fun wrapData(data: Data?): Data? = data

  /**
   * The response parser calls this mapper for the top-level object, and it hands the reader
   * straight to Data.invoke.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = object : ResponseFieldMapper<Data> {
    override fun map(responseReader: ResponseReader): Data = com.fenletix.logbook.InsertMapServerMutation.Data.invoke(responseReader)
  }

  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

  data class Data(
    val result: Result?
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
      override fun marshal(writer: ResponseWriter) {
          // A null result writes a null object for the single field at index 0.
          writer.writeObject(RESPONSE_FIELDS[0], result?.marshaller())
      }
    }

    companion object {
      /**
       * Maps the response alias "result" to the server field "insertMapServer" and binds its
       * `item` argument to the operation variable `item`. The `true` marks the field optional,
       * which is why Data.result is nullable.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forObject("result", "insertMapServer", mapOf<String, Any>(
        	"item" to mapOf<String, Any>(
        		"kind" to "Variable", 
        		"variableName" to "item"
        	)
        ), true, null)
      )

      /**
       * readObject runs the lambda only for a present object, so `result` stays null when the
       * server returned null for the field.
       */
      operator fun invoke(responseReader: ResponseReader): Data {
        val result = responseReader.readObject(RESPONSE_FIELDS[0]) { reader ->
          com.fenletix.logbook.InsertMapServerMutation.Result.invoke(reader)
        }

        return Data(
          result = result
        )
      }

      fun Mapper(): ResponseFieldMapper<Data> = object : ResponseFieldMapper<Data> {
        override fun map(responseReader: ResponseReader): Data = com.fenletix.logbook.InsertMapServerMutation.Data.invoke(responseReader)
      }
    }
  }

  /**
   * The default `__typename` applies only to direct construction; invoke always passes the value
   * read from the response.
   */
  data class Result(
    val __typename: String = "MapServer",
    val id: String,
    val createdAt: Date,
    val updatedAt: Date
  ) {
    fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
      override fun marshal(writer: ResponseWriter) {
          writer.writeString(RESPONSE_FIELDS[0], __typename)
          // These casts hold because entries 1 to 3 are built with forCustomType, so the indexes
          // here must stay in step with RESPONSE_FIELDS.
          writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
          writer.writeCustom(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField, createdAt)
          writer.writeCustom(RESPONSE_FIELDS[3] as ResponseField.CustomTypeField, updatedAt)
      }
    }

    companion object {
      /**
       * The order of entries is relied on by index in both marshaller and invoke. CustomType.ID is
       * read as String and CustomType.INSTANT as Date through the scalar adapters.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
        ResponseField.forCustomType("createdAt", "createdAt", null, false, CustomType.INSTANT, null),
        ResponseField.forCustomType("updatedAt", "updatedAt", null, false, CustomType.INSTANT, null)
      )

      operator fun invoke(responseReader: ResponseReader): Result {
        // All fields are read before any of them is checked for null
        val __typename = responseReader.readString(RESPONSE_FIELDS[0])
        val id = responseReader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)
        val createdAt = responseReader.readCustomType<Date>(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField)
        val updatedAt = responseReader.readCustomType<Date>(RESPONSE_FIELDS[3] as ResponseField.CustomTypeField)
        // The fields are declared non-optional, yet each `!!` throws a NullPointerException if the
        // reply omits one or sends it as null.
        return Result(
          __typename = __typename!!,
          id = id!!,
          createdAt = createdAt!!,
          updatedAt = updatedAt!!
        )
      }

      fun Mapper(): ResponseFieldMapper<Result> = object : ResponseFieldMapper<Result> {
        override fun map(responseReader: ResponseReader): Result = com.fenletix.logbook.InsertMapServerMutation.Result.invoke(responseReader)
      }
    }
  }

  companion object {
    const val OPERATION_ID: String = "da174f6364173186aec95efb9599c3ecb6f6cdb870af6beaf7b959ddbd562ca0"

    /**
     * Minified once, when the companion is initialised. The selection set must list the same
     * fields that Result.RESPONSE_FIELDS reads. `${'$'}` yields a literal dollar sign inside the
     * raw string.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
          """
        |mutation InsertMapServer(${'$'}item: MapServerInput!) {
        |  result: insertMapServer(item: ${'$'}item) {
        |    __typename
        |    id
        |    createdAt
        |    updatedAt
        |  }
        |}
        """.trimMargin()
          )

    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "InsertMapServer"
    }
  }

    /**
     * The backing field is marked transient, so Java serialization of this data class skips the
     * variables object.
     */
    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        // Both valueMap and the marshaller expose `item` under the key "item", which must match
        // `$item` in QUERY_DOCUMENT.
        override fun valueMap(): Map<String, Any> = mutableMapOf<String, Any>("item" to item)

        override fun marshaller(): InputFieldMarshaller = object : InputFieldMarshaller {
            override fun marshal(writer: InputFieldWriter) {
                writer.writeObject("item", item.marshaller())
            }
        }}
}
