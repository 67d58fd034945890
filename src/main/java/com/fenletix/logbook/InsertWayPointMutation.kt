/*
 * Wraps one GraphQL mutation that sends a WayPointInput under the variable "item" and reads back
 * the created object's type name, id and two timestamps. Requests are built by composeRequestBody
 * from QUERY_DOCUMENT, OPERATION_ID and the variables object, while every parse overload ends in
 * SimpleOperationResponseParser. That parser walks the response through responseFieldMapper into
 * Data, which reads the aliased "result" field into Result. The RESPONSE_FIELDS arrays are indexed
 * by position, so each marshaller and reader must keep the same order as its array.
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
import com.fenletix.logbook.type.WayPointInput
import java.util.Date
import okio.BufferedSource

/**
 * The constructor's only property is item, so two mutations with equal inputs compare as equal
 * data classes.
 */
data class InsertWayPointMutation(
  val item: WayPointInput
) : Mutation<InsertWayPointMutation.Data, InsertWayPointMutation.Data, Operation.Variables> {
  /**
   * Transient keeps this anonymous object out of Java serialization; it reads item live from the
   * enclosing instance.
   */
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // A fresh mutable map is built on each call, so callers changing it do not touch the mutation.
    override fun valueMap(): Map<String, Any> = mutableMapOf<String, Any>().apply {
      put("item", this@InsertWayPointMutation.item)
    }

    // Delegates writing the nested input object to WayPointInput's own marshaller under the "item"
    // key.
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller {
      it.writeObject("item", this@InsertWayPointMutation.item.marshaller())
    }

    }

  /**
   * Wraps the bytes in an okio Buffer so ByteString input reuses the BufferedSource parser.
   */
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<InsertWayPointMutation.Data> =
          parse(Buffer().write(byteString), scalarTypeAdapters)

  override fun parse(byteString: ByteString): Response<InsertWayPointMutation.Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

  override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: ScalarTypeAdapters): ByteString =
          OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

  /**
   * Defaults to sending the full query document with no automatic persisted-query mode.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString = composeRequestBody(false, true, scalarTypeAdapters)

  override fun composeRequestBody(): ByteString = composeRequestBody(ScalarTypeAdapters.DEFAULT)

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun variables(): Operation.Variables = variables

  override fun name(): OperationName = OPERATION_NAME

  /**
   * Each response is mapped through Data's invoke operator.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { Data(it) }

  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

  override fun operationId(): String = OPERATION_ID

  /**
   * Returns the data unchanged, which is why Data serves as both type arguments of Mutation.
   */
  override fun wrapData(data: InsertWayPointMutation.Data?) = data

  data class Data(
    val result: Result?
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeObject(RESPONSE_FIELDS[0], result?.marshaller())
    }

    companion object {
      /**
       * Aliases insertWayPoint as "result" and passes the operation variable "item" through as its
       * argument; the true flag lets the field be null.
       */
      private val RESPONSE_FIELDS = arrayOf<ResponseField>(
        ResponseField.forObject("result", "insertWayPoint", mapOf<String, Any>(
          "item" to mapOf<String, Any>(
            "kind" to "Variable",
            "variableName" to "item"
          )
        ), true, null)
      )

      /**
       * A null "result" yields Data(null) rather than failing, since readObject is declared
       * nullable here.
       */
      operator fun invoke(reader: ResponseReader): Data {
        val result = reader.readObject<Result>(RESPONSE_FIELDS[0], object : ResponseReader.ObjectReader<Result> {
          override fun read(reader: ResponseReader): Result = InsertWayPointMutation.Result(reader)
        })
        return Data(result)
      }

      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { Data(it) }
    }
  }

  data class Result(
    val __typename: String = "WayPoint",
    val id: String,
    val createdAt: Date,
    val updatedAt: Date
  ) {
    /**
     * Writes fields in array order; indices 1 to 3 are cast to CustomTypeField because
     * forCustomType built them.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
      writer.writeCustom(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField, createdAt)
      writer.writeCustom(RESPONSE_FIELDS[3] as ResponseField.CustomTypeField, updatedAt)
    }

    companion object {
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
        ResponseField.forCustomType("createdAt", "createdAt", null, false, CustomType.INSTANT, null),
        ResponseField.forCustomType("updatedAt", "updatedAt", null, false, CustomType.INSTANT, null)
      )

      /**
       * Every field is required, so a missing or null value throws a NullPointerException through
       * the non-null assertions.
       */
      operator fun invoke(reader: ResponseReader): Result = Result(
          reader.readString(RESPONSE_FIELDS[0])!!,
          reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!,
          reader.readCustomType<Date>(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField)!!,
          reader.readCustomType<Date>(RESPONSE_FIELDS[3] as ResponseField.CustomTypeField)!!
      )

      fun Mapper(): ResponseFieldMapper<Result> = ResponseFieldMapper { Result(it) }
    }
  }

  companion object {
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "InsertWayPoint"
    }

    /**
     * The minifier compacts the document, and the escaped dollar sign yields the literal $item
     * variable.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
      """
      |mutation InsertWayPoint(${'$'}item: WayPointInput!) {
      |  result: insertWayPoint(item: ${'$'}item) {
      |    __typename
      |    id
      |    createdAt
      |    updatedAt
      |  }
      |}
      """.trimMargin()
    )

    /**
     * Sent as the operation's identifier whenever the request relies on persisted queries.
     */
    const val OPERATION_ID: String = "330915e642a1aeda5f52d06fdb918850ad81be76c4fe907bc0e2bc1edd614166"
  }
}
