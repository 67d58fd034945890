/*
 * Defines a GraphQL query that fetches one page of map servers, chosen by skip and limit, and maps
 * the reply into typed Kotlin objects. Outgoing requests take the query text from QUERY_DOCUMENT
 * and the two variables from the `variables` object, and OperationRequestBodyComposer combines
 * them into the body. Every parse overload funnels into SimpleOperationResponseParser, which calls
 * responseFieldMapper, so reading runs Data.invoke, then Result.invoke, then Node.invoke for each
 * list item. Each nested class reads and writes its fields by index into its own RESPONSE_FIELDS
 * array, so the array order, the reader calls and the marshaller calls must all stay aligned.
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
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import com.fenletix.logbook.type.CustomType
import com.fenletix.logbook.type.TileServerType
import okio.BufferedSource
import java.util.Date

data class GetPublicMapServersQuery(
        val skip: Int,
        val limit: Int
) : Query<GetPublicMapServersQuery.Data, GetPublicMapServersQuery.Data, Operation.Variables> {
    @Transient private val variables: Operation.Variables = object : Operation.Variables() {
        override fun valueMap(): Map<String, Any> = mutableMapOf<String, Any>().apply{
            put("skip", skip)
            put("limit", limit)
        }

        // Writes the same two values as valueMap, as non-null Ints, because both are declared Int!
        // in the query.
        override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
            writer.writeInt("skip", skip)
            writer.writeInt("limit", limit)
        }
    }

    /**
     * Wraps the bytes in an okio Buffer so that ByteString input reaches the same BufferedSource
     * parser as streamed input.
     */
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<GetPublicMapServersQuery.Data> =
            parse(Buffer().write(byteString), scalarTypeAdapters)

    override fun parse(byteString: ByteString): Response<GetPublicMapServersQuery.Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

    override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: ScalarTypeAdapters): ByteString =
            OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

    /**
     * Defaults to sending the full query text without the persisted-query flag, and
     * composeRequestBody() below adds the default scalar adapters on top of that.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString = composeRequestBody(false, true, scalarTypeAdapters)

    override fun composeRequestBody(): ByteString = composeRequestBody(ScalarTypeAdapters.DEFAULT)

    override fun queryDocument(): String = QUERY_DOCUMENT

    override fun variables(): Operation.Variables = variables

    override fun name(): OperationName = OPERATION_NAME

    /**
     * Entry point the response parser uses to turn the top-level "data" object into Data, through
     * Data.invoke.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { Data(it) }

    /**
     * Returns its argument unchanged, because this query's raw data type and its exposed data type
     * are both Data.
     */
    override fun wrapData(data: Data?): Data? = data

    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

    override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

    override fun operationId(): String = OPERATION_ID

    data class Data(val result: Result?) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeObject(RESPONSE_FIELDS[0], result?.marshaller())
        }

        companion object {
            /**
             * Reads the server field mapServers under the alias "result", matching the alias in
             * QUERY_DOCUMENT. The argument entries mark skip and limit as variable references,
             * which are resolved from the operation's variables. The `true` flag makes the field
             * nullable, so Data.result can be null.
             */
            private val RESPONSE_FIELDS = arrayOf(ResponseField.forObject("result",
                    "mapServers",
                    mapOf<String, Any>(
                            "skip" to mapOf<String, Any>(
                                    "kind" to "Variable",
                                    "variableName" to "skip"
                            ),
                            "limit" to mapOf<String, Any>(
                                    "kind" to "Variable",
                                    "variableName" to "limit"
                            )
                    ),
                    true,
                    null))

            /**
             * readObject calls the Result factory only when the field holds an object, and a null
             * result becomes Data(result = null).
             */
            operator fun invoke(reader: ResponseReader): Data = reader.run {
                val result = readObject<Result>(RESPONSE_FIELDS[0]) { reader ->
                    Result(reader)
                }
                Data(result = result)
            }

            fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { invoke(it) }
        }
    }

    /**
     * __typename defaults to the connection type name, but parsed instances always carry the value
     * the server sent.
     */
    data class Result(val `__typename`: String = "MapServerSimpleConnection",
                      val nodes: List<Node>,
                      val totalCount: Int) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], `__typename`)
            // Writes the nodes in list order, and each element serializes itself through
            // Node.marshaller.
            writer.writeList(RESPONSE_FIELDS[1], nodes, { value, listItemWriter ->
                value?.forEach { itemValue ->
                    listItemWriter.writeObject(itemValue?.marshaller())
                }
            })
            writer.writeInt(RESPONSE_FIELDS[2], totalCount)
        }

        companion object {
            /**
             * Index order here is the contract for both invoke and marshaller: 0 is __typename, 1
             * is nodes, 2 is totalCount. All three are non-nullable.
             */
            private val RESPONSE_FIELDS = arrayOf(
                    ResponseField.forString("__typename", "__typename", null, false, null),
                    ResponseField.forList("nodes", "nodes", null, false, null),
                    ResponseField.forInt("totalCount", "totalCount", null, false, null)
            )

            /**
             * Reads the fields in the same order as RESPONSE_FIELDS. Each list element is read as
             * an object and built into a Node.
             */
            operator fun invoke(reader: ResponseReader): Result = reader.run {
                val `__typename` = readString(RESPONSE_FIELDS[0])
                val nodes = readList<Node>(RESPONSE_FIELDS[1]) { reader ->
                    reader.readObject<Node> { reader ->
                        Node(reader)
                    }
                }
                val totalCount = readInt(RESPONSE_FIELDS[2])
                // The `!!` checks make parsing throw a NullPointerException when a required field
                // is missing. For example, nodes [n1, null] fails in map { it!! }, so a null list
                // entry aborts the whole response rather than being dropped.
                Result(
                        `__typename` = `__typename`!!,
                        nodes = nodes!!.map { it!! },
                        totalCount = totalCount!!
                )
            }

            fun Mapper(): ResponseFieldMapper<Result> = ResponseFieldMapper { invoke(it) }
        }
    }

    data class Node(val `__typename`: String = "MapServer",
                    val id: String,
                    val name: String,
                    val url: String,
                    val order: Int,
                    val type: TileServerType,
                    val isPublic: Boolean,
                    val zoomMin: Int,
                    val zoomMax: Int,
                    val downloadable: Boolean,
                    val downloadUrl: String?,
                    val mirrors: String,
                    val retina: String,
                    val attribution: String,
                    val createdAt: Date,
                    val updatedAt: Date,
                    val deletedAt: Date?) {
        /**
         * Writes all 17 fields back in RESPONSE_FIELDS order. The enum goes out as its rawValue
         * string, and downloadUrl and deletedAt may be written as null, matching their nullable
         * flags at indices 10 and 16.
         */
        fun marshaller(): ResponseFieldMarshaller= ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], `__typename`)
            // The cast relies on index 1 having been created with forCustomType. The same holds
            // for indices 14 to 16, which are cast at their read and write sites.
            writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
            writer.writeString(RESPONSE_FIELDS[2], name)
            writer.writeString(RESPONSE_FIELDS[3], url)
            writer.writeInt(RESPONSE_FIELDS[4], order)
            writer.writeString(RESPONSE_FIELDS[5], type.rawValue)
            writer.writeBoolean(RESPONSE_FIELDS[6], isPublic)
            writer.writeInt(RESPONSE_FIELDS[7], zoomMin)
            writer.writeInt(RESPONSE_FIELDS[8], zoomMax)
            writer.writeBoolean(RESPONSE_FIELDS[9], downloadable)
            writer.writeString(RESPONSE_FIELDS[10], downloadUrl)
            writer.writeString(RESPONSE_FIELDS[11], mirrors)
            writer.writeString(RESPONSE_FIELDS[12], retina)
            writer.writeString(RESPONSE_FIELDS[13], attribution)
            writer.writeCustom(RESPONSE_FIELDS[14] as ResponseField.CustomTypeField, createdAt)
            writer.writeCustom(RESPONSE_FIELDS[15] as ResponseField.CustomTypeField, updatedAt)
            writer.writeCustom(RESPONSE_FIELDS[16] as ResponseField.CustomTypeField, deletedAt)
        }

        companion object {
            /**
             * Indices 1 and 14 to 16 are custom scalars, ID and INSTANT, and they are converted
             * through the ScalarTypeAdapters given to parse. Only downloadUrl (10) and deletedAt
             * (16) are declared nullable. Inserting an entry anywhere shifts every index used in
             * invoke and marshaller.
             */
            private val RESPONSE_FIELDS = arrayOf(
                    ResponseField.forString("__typename", "__typename", null, false, null),
                    ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
                    ResponseField.forString("name", "name", null, false, null),
                    ResponseField.forString("url", "url", null, false, null),
                    ResponseField.forInt("order", "order", null, false, null),
                    ResponseField.forEnum("type", "type", null, false, null),
                    ResponseField.forBoolean("isPublic", "isPublic", null, false, null),
                    ResponseField.forInt("zoomMin", "zoomMin", null, false, null),
                    ResponseField.forInt("zoomMax", "zoomMax", null, false, null),
                    ResponseField.forBoolean("downloadable", "downloadable", null, false, null),
                    ResponseField.forString("downloadUrl", "downloadUrl", null, true, null),
                    ResponseField.forString("mirrors", "mirrors", null, false, null),
                    ResponseField.forString("retina", "retina", null, false, null),
                    ResponseField.forString("attribution", "attribution", null, false, null),
                    ResponseField.forCustomType("createdAt", "createdAt", null, false, CustomType.INSTANT, null),
                    ResponseField.forCustomType("updatedAt", "updatedAt", null, false, CustomType.INSTANT, null),
                    ResponseField.forCustomType("deletedAt", "deletedAt", null, true, CustomType.INSTANT, null)
            )

            operator fun invoke(reader: ResponseReader): Node = reader.run {
                val `__typename` = readString(RESPONSE_FIELDS[0])
                // The ID scalar is read as a String through the adapter that the active
                // ScalarTypeAdapters supplies for CustomType.ID.
                val id = readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)
                val name = readString(RESPONSE_FIELDS[2])
                val url = readString(RESPONSE_FIELDS[3])
                val order = readInt(RESPONSE_FIELDS[4])
                // The enum is read as a plain string and must be non-null before it is handed to
                // TileServerType.safeValueOf, so a missing type throws at this line.
                val type = TileServerType.safeValueOf(readString(RESPONSE_FIELDS[5])!!)
                val isPublic = readBoolean(RESPONSE_FIELDS[6])
                val zoomMin = readInt(RESPONSE_FIELDS[7])
                val zoomMax = readInt(RESPONSE_FIELDS[8])
                val downloadable = readBoolean(RESPONSE_FIELDS[9])
                val downloadUrl = readString(RESPONSE_FIELDS[10])
                val mirrors = readString(RESPONSE_FIELDS[11])
                val retina = readString(RESPONSE_FIELDS[12])
                val attribution = readString(RESPONSE_FIELDS[13])
                // The Date objects come from whatever adapter the active ScalarTypeAdapters maps
                // CustomType.INSTANT to.
                val createdAt = readCustomType<Date>(RESPONSE_FIELDS[14] as ResponseField.CustomTypeField)
                val updatedAt = readCustomType<Date>(RESPONSE_FIELDS[15] as ResponseField.CustomTypeField)
                val deletedAt = readCustomType<Date>(RESPONSE_FIELDS[16] as ResponseField.CustomTypeField)
                // All fields are forced non-null here except type, which was already checked, and
                // downloadUrl and deletedAt, which pass through possibly null. Any other missing
                // field throws a NullPointerException.
                Node(
                        `__typename` = `__typename`!!,
                        id = id!!,
                        name = name!!,
                        url = url!!,
                        order = order!!,
                        type = type,
                        isPublic = isPublic!!,
                        zoomMin = zoomMin!!,
                        zoomMax = zoomMax!!,
                        downloadable = downloadable!!,
                        downloadUrl = downloadUrl,
                        mirrors = mirrors!!,
                        retina = retina!!,
                        attribution = attribution!!,
                        createdAt = createdAt!!,
                        updatedAt = updatedAt!!,
                        deletedAt = deletedAt
                )
            }

            fun Mapper(): ResponseFieldMapper<Node> = ResponseFieldMapper { invoke(it) }
        }
    }

    companion object {
        /**
         * Identifies this exact query text to the server when the request composer uses persisted
         * queries, so it has to change whenever the query text changes.
         */
        const val OPERATION_ID = "98065723a1c490380060a0f45b110eecb8ccc1f39b670f6311d9e97cfa1b9338"
        /**
         * The backslash-escaped dollar signs keep Kotlin from treating $skip and $limit as string
         * templates. Minification strips the formatting whitespace before the text is sent. The
         * field list here has to match the RESPONSE_FIELDS arrays one to one.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
                "query GetPublicMapServers(\$skip: Int!, \$limit: Int!) {\n"
                        + "  result: mapServers(skip: \$skip, limit: \$limit) {\n"
                        + "    __typename\n"
                        + "    nodes {\n"
                        + "      __typename\n"
                        + "      id\n"
                        + "      name\n"
                        + "      url\n"
                        + "      order\n"
                        + "      type\n"
                        + "      isPublic\n"
                        + "      zoomMin\n"
                        + "      zoomMax\n"
                        + "      downloadable\n"
                        + "      downloadUrl\n"
                        + "      mirrors\n"
                        + "      retina\n"
                        + "      attribution\n"
                        + "      createdAt\n"
                        + "      updatedAt\n"
                        + "      deletedAt\n"
                        + "    }\n"
                        + "    totalCount\n"
                        + "  }\n"
                        + "}"
        )

        /**
         * Name reported through name(), and it matches the operation name declared in
         * QUERY_DOCUMENT.
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "GetPublicMapServers"
        }
    }
}
