/*
 * Sends a GraphQL mutation that inserts one PersonInput and turns the server's reply into typed
 * Kotlin objects. The Apollo runtime calls composeRequestBody, which uses queryDocument,
 * operationId and variables to build the request. The response is read by
 * SimpleOperationResponseParser, which uses responseFieldMapper to build Data, and Data in turn
 * builds Result. Every parse overload and every composeRequestBody overload ends up in a single
 * full version of that method.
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
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.fenletix.logbook.type.CustomType
import com.fenletix.logbook.type.PersonInput
import java.util.Date
import okio.BufferedSource

@Suppress("NAME_SHADOWING", "PackageDirectoryMismatch", "UnusedImport", "unused", "RemoveExplicitTypeArguments", "ConvertSecondaryConstructorToPrimary", "DEPRECATION", "LocalVariableName")
data class InsertPersonMutation(
  val item: PersonInput
) : Mutation<InsertPersonMutation.Data, InsertPersonMutation.Data, Operation.Variables> {
  /**
   * The anonymous Variables object reads item from the enclosing instance, so valueMap and
   * marshaller always reflect the item this mutation was constructed with.
   */
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // The key "item" must match the $item variable declared in QUERY_DOCUMENT; the server binds
    // the value to it by that name.
    override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
        this["item"] = this@InsertPersonMutation.item
      }

    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller {
        writer ->
        	      writer.writeObject("item", item.marshaller())

      }
  }

  /**
   * Wrapping the bytes in a Buffer sends both ByteString overloads through the BufferedSource
   * parse below, so there is a single parsing path.
   */
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<InsertPersonMutation.Data> =
          parse(Buffer().write(byteString), scalarTypeAdapters)

  override fun parse(byteString: ByteString): Response<InsertPersonMutation.Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

  override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: ScalarTypeAdapters): ByteString =
          OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

  /**
   * The defaults send the full document text and do not ask for automatic persisted queries.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString = composeRequestBody(false, true, scalarTypeAdapters)

  override fun composeRequestBody(): ByteString = composeRequestBody(ScalarTypeAdapters.DEFAULT)

  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun name(): OperationName = OPERATION_NAME

  override fun variables(): Operation.Variables = variables

  /**
   * The mapper builds Data straight from the ResponseReader, using Data's companion invoke.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { Data(it) }

  /**
   * Data already serves as the operation's result type, so it is returned unchanged.
   */
  override fun wrapData(data: Data?): Data? = data

  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

  data class Data(
    val result: Result?
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        	      writer.writeObject(RESPONSE_FIELDS[0], result?.marshaller())
      }

    companion object {
      /**
       * The alias "result" maps the server field insertPerson onto Data.result. The argument map
       * passes the mutation variable item as a reference, not as an inline value. The true flag
       * makes the field nullable, which matches Result? in Data.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forObject("result", "insertPerson",
          mapOf("item" to mapOf("kind" to "Variable", "variableName" to "item")), true, null)
        )

      operator fun invoke(reader: ResponseReader): Data = Data(
        result = reader.readObject<Result>(RESPONSE_FIELDS[0]) { reader ->
        	      Result(reader)
        	    }
      )

      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper {
          Data.invoke(it)
        }
    }
  }

  data class Result(
    val __typename: String = "Person",
    val id: String,
    val createdAt: Date,
    val updatedAt: Date
  ) {
    /**
     * The writes follow the order of RESPONSE_FIELDS. The casts are needed because the array is
     * typed as plain ResponseField, while writeCustom takes a CustomTypeField.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        	      writer.writeString(RESPONSE_FIELDS[0], __typename)
        	      writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
        	      writer.writeCustom(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField, createdAt)
        	      writer.writeCustom(RESPONSE_FIELDS[3] as ResponseField.CustomTypeField, updatedAt)
      }

    companion object {
      /**
       * The custom-type entries tell the reader which scalar adapter to use: ID for id, and
       * INSTANT for the two timestamps.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forCustomType("id", "id", null, false, CustomType.ID,
          null),
          ResponseField.forCustomType("createdAt", "createdAt", null, false,
          CustomType.INSTANT, null),
          ResponseField.forCustomType("updatedAt", "updatedAt", null, false,
          CustomType.INSTANT, null)
        )

      /**
       * Each field is declared non-null in RESPONSE_FIELDS. If the reader returns null for any of
       * them, !! throws a NullPointerException, and no Result is built.
       */
      operator fun invoke(reader: ResponseReader): Result = Result(
        __typename = reader.readString(RESPONSE_FIELDS[0])!!,
        id = reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!,
        createdAt = reader.readCustomType<Date>(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField)!!,
        updatedAt = reader.readCustomType<Date>(RESPONSE_FIELDS[3] as ResponseField.CustomTypeField)!!
      )

      fun Mapper(): ResponseFieldMapper<Result> = ResponseFieldMapper {
          Result.invoke(it)
        }
    }
  }

  companion object {
    /**
     * operationId() returns this constant, and the request body composer can use it to identify
     * the operation.
     */
    const val OPERATION_ID: String =
        "8cffda433c03556d5f729e7b749e2c871e3c731faaf3da9b256b569ea3f913fd"

    /**
     * trimMargin removes the leading "|" from each line, and ${'$'} produces a literal dollar
     * sign. minify then compacts the text before it is sent.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
      """
      |mutation InsertPerson(${'$'}item: PersonInput!) {
      |  result: insertPerson(item: ${'$'}item) {
      |    __typename
      |    id
      |    createdAt
      |    updatedAt
      |  }
      |}
      """.trimMargin()
    )

    /**
     * The name "InsertPerson" matches the operation name declared in QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "InsertPerson"
    }
  }
}
