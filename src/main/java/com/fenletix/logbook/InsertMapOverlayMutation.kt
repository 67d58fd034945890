/*
 * Defines a GraphQL mutation that sends one MapOverlayInput as the variable "item" and reads back
 * the new overlay's typename, id and two timestamps. Outgoing request bodies are built by
 * OperationRequestBodyComposer from the minified query document and the variables object. Incoming
 * responses go through SimpleOperationResponseParser, which uses Data.Mapper, and Data in turn
 * reads the aliased "result" object through Result's reader. The shorter parse and
 * composeRequestBody overloads all delegate to the fuller ones, filling in
 * ScalarTypeAdapters.DEFAULT where no adapters are given.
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
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import com.fenletix.logbook.type.CustomType
import com.fenletix.logbook.type.MapOverlayInput
import okio.BufferedSource
import java.util.Date

data class InsertMapOverlayMutation(
  val item: MapOverlayInput
) : Mutation<InsertMapOverlayMutation.Data, InsertMapOverlayMutation.Data, Operation.Variables> {
  /**
   * Writing the bytes into an okio Buffer turns them into a BufferedSource, so this reuses the
   * source-based parse below.
   */
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<InsertMapOverlayMutation.Data> =
          parse(Buffer().write(byteString), scalarTypeAdapters)

  override fun parse(byteString: ByteString): Response<InsertMapOverlayMutation.Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

  override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: ScalarTypeAdapters): ByteString =
          OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

  /**
   * false and true mean no automatic persisted query, with the full query document included in the
   * body.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString = composeRequestBody(false, true, scalarTypeAdapters)

  override fun composeRequestBody(): ByteString = composeRequestBody(ScalarTypeAdapters.DEFAULT)

  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  /**
   * Data is both the raw and the wrapped type here, so the value passes through unchanged.
   */
  override fun wrapData(data: Data?): Data? = data

  override fun variables(): Operation.Variables = variables

  override fun name(): OperationName = OPERATION_NAME

  override fun responseFieldMapper(): ResponseFieldMapper<Data> = Data.Mapper()

  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters):
      Response<Data> = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  override fun parse(source: BufferedSource): Response<Data> = parse(source,
      ScalarTypeAdapters.DEFAULT)

  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // The key must match the $item variable declared in QUERY_DOCUMENT.
    override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
      put("item", item)
    }

    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller {
      // The input object is written by delegating to its own marshaller.
      it.writeObject("item", item.marshaller())
    }
  }

  data class Result(
    val __typename: String = "MapOverlay",
    val id: String,
    val createdAt: Date,
    val updatedAt: Date
  ) {
    /**
     * Fields are written in RESPONSE_FIELDS order. The casts are needed because the array is typed
     * as plain ResponseField.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      it.writeString(RESPONSE_FIELDS[0], __typename)
      it.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
      it.writeCustom(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField, createdAt)
      it.writeCustom(RESPONSE_FIELDS[3] as ResponseField.CustomTypeField, updatedAt)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forString("__typename",
          "__typename", null, false, null), ResponseField.forCustomType("id", "id", null, false,
          CustomType.ID, null), ResponseField.forCustomType("createdAt", "createdAt", null, false,
          CustomType.INSTANT, null), ResponseField.forCustomType("updatedAt", "updatedAt", null,
          false, CustomType.INSTANT, null))

      /**
       * Every field is declared non-optional, so each !! throws if the reader yields null for it.
       */
      operator fun invoke(reader: ResponseReader): Result = reader.run {
        Result(__typename = readString(RESPONSE_FIELDS[0])!!, id = readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!,
            createdAt = readCustomType<Date>(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField)!!,
            updatedAt = readCustomType<Date>(RESPONSE_FIELDS[3] as ResponseField.CustomTypeField)!!)
      }

      fun Mapper(): ResponseFieldMapper<Result> = ResponseFieldMapper { invoke(it) }
    }
  }

  data class Data(
    val result: Result?
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      it.writeObject(RESPONSE_FIELDS[0], result?.marshaller())
    }

    companion object {
      /**
       * "result" is the response alias and "insertMapOverlay" the schema field. The argument map
       * binds "item" to the operation variable, and true marks the object as optional, which is
       * why Data.result is nullable.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forObject("result",
          "insertMapOverlay", mapOf<String, Any?>("item" to mapOf<String, Any?>("kind" to "Variable",
          "variableName" to "item")), true, null))

      operator fun invoke(reader: ResponseReader): Data = reader.run {
        // The lambda builds a Result from the nested reader for the object's fields.
        Data(result = readObject<Result>(RESPONSE_FIELDS[0]) { reader ->
          Result(reader)
        })
      }

      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { invoke(it) }
    }
  }

  companion object {
    /**
     * A fixed identifier for this operation, returned by operationId().
     */
    const val OPERATION_ID: String =
        "35ad604d0f51855d87d85dc8a6b001329c831dce3fb079c8a1718fa1f5900aa7"

    /**
     * trimMargin strips the leading '|' margins, and ${'$'} yields a literal dollar sign inside
     * the raw string before minify compacts the text.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
      """
        |mutation InsertMapOverlay(${'$'}item: MapOverlayInput!) {
        |  result: insertMapOverlay(item: ${'$'}item) {
        |    __typename
        |    id
        |    createdAt
        |    updatedAt
        |  }
        |}
        """.trimMargin()
    )

    /**
     * Returned by name(), and must match the operation name inside QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "InsertMapOverlay"
    }
  }
}
