/*
 * Defines a GraphQL query for the Apollo runtime that asks for messages since a given instant,
 * paged by skip and limit, and maps the reply into typed Kotlin objects. The query object supplies
 * the document text, name, id and variables, and the composeRequestBody overloads pass it to
 * OperationRequestBodyComposer to build the request bytes. On the way back, every parse overload
 * ends in SimpleOperationResponseParser, given the query itself. responseFieldMapper starts the
 * read at Data, which reads Result, which reads each Node, each indexing its own RESPONSE_FIELDS
 * array. The marshallers walk those same arrays to write objects back, so each array, its reads
 * and its writes must stay index-aligned.
 */
package com.fenletix.logbook

import okio.Buffer
import okio.ByteString
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter
import com.fenletix.logbook.type.CustomType
import okio.BufferedSource
import java.util.Date
import java.util.UUID

/**
 * Only since, skip and limit take part in the data-class equals and hashCode, so two queries with
 * the same three values compare equal. The variables field is declared in the body, so it is left
 * out of that comparison.
 */
@Suppress("NAME_SHADOWING", "PackageName")
data class GetMessagesQuery(
    val since: Date,
    val skip: Int,
    val limit: Int
) : Query<GetMessagesQuery.Data, GetMessagesQuery.Data, Operation.Variables> {
  /**
   * Built once per query and returned as is by variables(). Its map keys and written names must
   * match the $since, $skip and $limit declared in QUERY_DOCUMENT, or the server receives values
   * under names the query does not declare.
   */
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // Builds a fresh map on every call. For example, skip = 20 and limit = 10 give the entries
    // since to the raw Date, skip to 20 and limit to 10, with no scalar conversion applied.
    override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
      
              this["since"] = since
              this["skip"] = skip
              this["limit"] = limit
            }

    // Writes the same three variables as valueMap, but routes since through a type-aware writer
    // instead of putting the raw value in a map.
    override fun marshaller(): InputFieldMarshaller = object : InputFieldMarshaller {
      override fun marshal(writer: InputFieldWriter) {
        
                // The Date is written through the adapter for CustomType.INSTANT in the
                // ScalarTypeAdapters in use, so its wire form depends on that adapter and not on
                // this class.
                writer.writeCustom("since", CustomType.INSTANT, since)
                writer.writeInt("skip", skip)
                writer.writeInt("limit", limit)
              }
    }
  }

  /**
   * Copies the bytes into a new okio Buffer, which is a BufferedSource, so this path ends in the
   * BufferedSource overload below.
   */
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<GetMessagesQuery.Data> =
          parse(Buffer().write(byteString), scalarTypeAdapters)

  /**
   * Uses ScalarTypeAdapters.DEFAULT instead of adapters from the caller.
   */
  override fun parse(byteString: ByteString): Response<GetMessagesQuery.Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

  override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: ScalarTypeAdapters): ByteString =
          OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

  /**
   * Defaults autoPersistQueries to false and withQueryDocument to true.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString = composeRequestBody(false, true, scalarTypeAdapters)

  override fun composeRequestBody(): ByteString = composeRequestBody(ScalarTypeAdapters.DEFAULT)

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun variables(): Operation.Variables = variables

  override fun name(): OperationName = OPERATION_NAME

  /**
   * Returns a new mapper on each call, and the mapper delegates straight to Data.invoke.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = object :
      ResponseFieldMapper<GetMessagesQuery.Data> {
    override fun map(reader: ResponseReader): Data = Data.invoke(reader)
  }

  /**
   * All four parse overloads end here.
   */
  override fun parse(
    source: BufferedSource,
    scalarTypeAdapters: ScalarTypeAdapters
  ): Response<GetMessagesQuery.Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  override fun parse(source: BufferedSource): Response<GetMessagesQuery.Data> =
      parse(source, ScalarTypeAdapters.DEFAULT)

  override fun operationId(): String = OPERATION_ID
  /**
   * Returns its input unchanged, because Data serves as both the raw and the wrapped data type of
   * this query.
   */
  override fun wrapData(data: GetMessagesQuery.Data?): GetMessagesQuery.Data? = data

  data class Data(
    val result: Result?
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
      override fun marshal(writer: ResponseWriter) {
        // A null result is written as a null object, not skipped.
        writer.writeObject(RESPONSE_FIELDS[0], result?.marshaller())
      }
    }

    companion object {
      /**
       * The response key is the alias result while the server field is messages, matching the
       * alias in QUERY_DOCUMENT. Each argument points to the operation variable of the same name,
       * not to a literal value.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forObject("result", "messages", mapOf<String, Any>(
          "since" to mapOf<String, Any>(
          "kind" to "Variable",
          "variableName" to "since"
        ),
          "skip" to mapOf<String, Any>(
          "kind" to "Variable",
          "variableName" to "skip"
        ),
          "limit" to mapOf<String, Any>(
          "kind" to "Variable",
          "variableName" to "limit"
        )
        ), true, null)
      )

      /**
       * The field is marked optional, so a missing or null result gives Data(result = null) and no
       * exception.
       */
      operator fun invoke(reader: ResponseReader): Data = Data(
          result = reader.readObject<Result>(RESPONSE_FIELDS[0]) { reader ->
              Result.invoke(reader) })

      fun Mapper(): ResponseFieldMapper<Data> = object : ResponseFieldMapper<Data> {
        override fun map(reader: ResponseReader): Data = invoke(reader)
      }
    }
  }

  /**
   * The __typename default only applies when code builds a Result by hand. invoke always passes
   * the value it reads.
   */
  data class Result(
    val __typename: String = "VesselMessageSimpleConnection",
    val nodes: List<Node>,
    val totalCount: Int
  ) {
    fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
      override fun marshal(writer: ResponseWriter) {
        writer.writeString(
          RESPONSE_FIELDS[0], __typename)
        // nodes is non-null here, so the list always exists, and each node writes itself through
        // its own marshaller.
        writer.writeList(RESPONSE_FIELDS[1], nodes) { list, listItemWriter ->
            list?.forEach { value ->
                listItemWriter.writeObject(value?.marshaller())
            }
        }
        writer.writeInt(
          RESPONSE_FIELDS[2], totalCount)
      }
    }

    companion object {
      /**
       * Index order is __typename 0, nodes 1, totalCount 2. Both invoke and marshaller rely on
       * these positions.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null,	false, null),
        ResponseField.forList("nodes", "nodes", null,	false, null),
        ResponseField.forInt("totalCount", "totalCount", null,	false, null)
      )

      /**
       * Every field is required. A null __typename, nodes list, totalCount or list element makes
       * the !! throw NullPointerException, so one null node fails the whole Result rather than
       * being dropped.
       */
      operator fun invoke(reader: ResponseReader): Result = Result(
          __typename = reader.readString(RESPONSE_FIELDS[0])!!,
          
          nodes =
          reader.readList(RESPONSE_FIELDS[1]) { listItemReader ->
              listItemReader.readObject<Node> { reader ->
                  Node.invoke(reader)
                  }
          }!!.map { it!! },
          totalCount = reader.readInt(RESPONSE_FIELDS[2])!!)

      fun Mapper(): ResponseFieldMapper<Result> = object : ResponseFieldMapper<Result> {
        override fun map(reader: ResponseReader): Result = invoke(reader)
      }
    }
  }

  /**
   * The four nullable properties (senderName, receiverName, read and deletedAt) are exactly the
   * entries marked optional in RESPONSE_FIELDS below.
   */
  data class Node(
    val __typename: String = "VesselMessage",
    val id: String,
    val senderId: UUID,
    val senderName: String?,
    val receiverId: UUID,
    val receiverName: String?,
    val timestamp: Date,
    val contentType: String,
    val message: String,
    val read: Boolean?,
    val createdAt: Date,
    val updatedAt: Date,
    val deletedAt: Date?
  ) {
    fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
      override fun marshal(writer: ResponseWriter) {
        writer.writeString(
          RESPONSE_FIELDS[0], __typename)
        // The array is typed as ResponseField, so each custom-type entry is cast back to
        // CustomTypeField. That cast holds only while these indices point at forCustomType
        // entries.
        writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
        writer.writeCustom(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField, senderId)
        writer.writeString(
          RESPONSE_FIELDS[3], senderName)
        writer.writeCustom(RESPONSE_FIELDS[4] as ResponseField.CustomTypeField, receiverId)
        writer.writeString(
          RESPONSE_FIELDS[5], receiverName)
        writer.writeCustom(RESPONSE_FIELDS[6] as ResponseField.CustomTypeField, timestamp)
        writer.writeString(
          RESPONSE_FIELDS[7], contentType)
        writer.writeString(
          RESPONSE_FIELDS[8], message)
        writer.writeBoolean(
          RESPONSE_FIELDS[9], read)
        writer.writeCustom(RESPONSE_FIELDS[10] as ResponseField.CustomTypeField, createdAt)
        writer.writeCustom(RESPONSE_FIELDS[11] as ResponseField.CustomTypeField, updatedAt)
        writer.writeCustom(RESPONSE_FIELDS[12] as ResponseField.CustomTypeField, deletedAt)
      }
    }

    companion object {
      /**
       * Thirteen entries in constructor order. Indices 3, 5, 9 and 12 are optional, and 1, 2, 4,
       * 6, 10, 11 and 12 are custom types using the ID, UUID and INSTANT adapters.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null,	false, null),
        ResponseField.forCustomType("id", "id", null,	false, com.fenletix.logbook.type.CustomType.ID, null),
        ResponseField.forCustomType("senderId", "senderId", null,	false, com.fenletix.logbook.type.CustomType.UUID, null),
        ResponseField.forString("senderName", "senderName", null,	true, null),
        ResponseField.forCustomType("receiverId", "receiverId", null,	false, com.fenletix.logbook.type.CustomType.UUID, null),
        ResponseField.forString("receiverName", "receiverName", null,	true, null),
        ResponseField.forCustomType("timestamp", "timestamp", null,	false, com.fenletix.logbook.type.CustomType.INSTANT, null),
        ResponseField.forString("contentType", "contentType", null,	false, null),
        ResponseField.forString("message", "message", null,	false, null),
        ResponseField.forBoolean("read", "read", null,	true, null),
        ResponseField.forCustomType("createdAt", "createdAt", null,	false, com.fenletix.logbook.type.CustomType.INSTANT, null),
        ResponseField.forCustomType("updatedAt", "updatedAt", null,	false, com.fenletix.logbook.type.CustomType.INSTANT, null),
        ResponseField.forCustomType("deletedAt", "deletedAt", null,	true, com.fenletix.logbook.type.CustomType.INSTANT, null)
      )

      /**
       * Reads the fields in index order. Required values carry !!, so a null id, sender, receiver,
       * timestamp, contentType, message or any of the dates except deletedAt throws
       * NullPointerException. The generic argument of each readCustomType call sets the expected
       * Kotlin type: String for id, UUID for the two participant ids and Date for the timestamps.
       */
      operator fun invoke(reader: ResponseReader): Node = Node(__typename =
          reader.readString(RESPONSE_FIELDS[0])!!, id =
          reader.readCustomType<String>(RESPONSE_FIELDS[1] as
          ResponseField.CustomTypeField)!!, senderId =
          reader.readCustomType<UUID>(RESPONSE_FIELDS[2] as
          ResponseField.CustomTypeField)!!, senderName =
          reader.readString(RESPONSE_FIELDS[3]), receiverId =
          reader.readCustomType<UUID>(RESPONSE_FIELDS[4] as
          ResponseField.CustomTypeField)!!, receiverName =
          reader.readString(RESPONSE_FIELDS[5]), timestamp =
          reader.readCustomType<Date>(RESPONSE_FIELDS[6] as
          ResponseField.CustomTypeField)!!, contentType =
          reader.readString(RESPONSE_FIELDS[7])!!, message =
          reader.readString(RESPONSE_FIELDS[8])!!, read =
          reader.readBoolean(RESPONSE_FIELDS[9]), createdAt =
          reader.readCustomType<Date>(RESPONSE_FIELDS[10] as
          ResponseField.CustomTypeField)!!, updatedAt =
          reader.readCustomType<Date>(RESPONSE_FIELDS[11] as
          ResponseField.CustomTypeField)!!, deletedAt =
          reader.readCustomType<Date>(RESPONSE_FIELDS[12] as
          ResponseField.CustomTypeField))

      fun Mapper(): ResponseFieldMapper<Node> = object : ResponseFieldMapper<Node> {
        override fun map(reader: ResponseReader): Node = invoke(reader)
      }
    }
  }

  companion object {
    /**
     * Returned unchanged by operationId().
     */
    const val OPERATION_ID: String =
        "e248629a18596bee1284ca82c84dea88de6313284243a725238aa0f6c1c87d23"

    /**
     * Computed once when the class loads. ${'$'} puts a literal dollar sign into the raw string so
     * $since and the others are not read as Kotlin templates. trimMargin removes everything up to
     * each leading pipe, and the result then passes through QueryDocumentMinifier.minify.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
      """
        |query GetMessages(${'$'}since: Instant!, ${'$'}skip: Int!, ${'$'}limit: Int!) {
        |  result: messages(since: ${'$'}since, skip: ${'$'}skip, limit: ${'$'}limit) {
        |    __typename
        |    nodes {
        |      __typename
        |      id
        |      senderId
        |      senderName
        |      receiverId
        |      receiverName
        |      timestamp
        |      contentType
        |      message
        |      read
        |      createdAt
        |      updatedAt
        |      deletedAt
        |    }
        |    totalCount
        |  }
        |}
      """.trimMargin()
    )

    /**
     * The name GetMessages matches the operation name written in QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "GetMessages"
    }
  }
}
