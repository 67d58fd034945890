/*
 * Defines one GraphQL query for the Apollo client. It asks the server's fetchNew field for
 * MapServer records since a given instant, passes skip and limit as arguments, and turns the JSON
 * reply into typed Kotlin objects. Outgoing requests are built by composeRequestBody, which gives
 * Apollo's composer this operation, its minified document and its variables. Replies go through
 * parse to SimpleOperationResponseParser, which calls responseFieldMapper and so Data.invoke, then
 * descends Data to Result to each Node. Each nested class has a marshaller that writes the same
 * fields back out, using the same RESPONSE_FIELDS table its reader uses.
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
import com.fenletix.logbook.type.CustomType
import com.fenletix.logbook.type.TileServerType
import java.io.IOException
import java.util.Date
import okio.BufferedSource

/**
 * The three constructor values are the query's only inputs; they feed both valueMap and the input
 * marshaller below. As a data class, equality and hashCode come from since, skip and limit alone,
 * so two instances with equal arguments compare equal.
 */
data class FetchNewMapServersQuery(val since: Date, val skip: Int, val limit: Int) :
        Query<FetchNewMapServersQuery.Data, FetchNewMapServersQuery.Data, Operation.Variables> {

    /**
     * Wraps the bytes in an okio Buffer so the ByteString overloads share the BufferedSource
     * parsing path.
     */
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<FetchNewMapServersQuery.Data> =
            parse(Buffer().write(byteString), scalarTypeAdapters)

    override fun parse(byteString: ByteString): Response<FetchNewMapServersQuery.Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

    /**
     * Hands this operation to Apollo's composer, which builds the request body from operationId,
     * queryDocument, name and the variables marshaller as the two flags select.
     */
    override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: ScalarTypeAdapters): ByteString =
            OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

    /**
     * The defaults turn persisted queries off and send the full query document.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString = composeRequestBody(false, true, scalarTypeAdapters)

    override fun composeRequestBody(): ByteString = composeRequestBody(ScalarTypeAdapters.DEFAULT)

    /**
     * Returns the fixed OPERATION_ID constant, so every instance reports the same id whatever its
     * arguments.
     */
    override fun operationId(): String = OPERATION_ID

    override fun queryDocument(): String = QUERY_DOCUMENT

    /**
     * Returns the one Variables object built when this instance was constructed, not a new object
     * per call.
     */
    override fun variables(): Operation.Variables = variables

    override fun name(): OperationName = OPERATION_NAME

    /**
     * The parser calls this mapper to build the root Data from the response reader.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> =
        ResponseFieldMapper { responseReader -> Data.invoke(responseReader) }

    /**
     * Data is both the raw and the wrapped result type here, so the data passes through unchanged.
     */
    override fun wrapData(data: Data?): Data? = data

    @Throws(IOException::class)
    override fun parse(source: BufferedSource): Response<Data> =
        parse(source, ScalarTypeAdapters.DEFAULT)

    /**
     * Every other parse overload ends here; the parser reads the JSON and uses responseFieldMapper
     * to build the Data inside the Response.
     */
    @Throws(IOException::class)
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
        SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        // The keys must match the variable names declared in QUERY_DOCUMENT ($since, $skip,
        // $limit) for the server to bind them.
        override fun valueMap(): Map<String, Any?> = mapOf("since" to since, "skip" to skip, "limit" to limit)

        // since goes through the INSTANT custom-scalar adapter from the supplied
        // scalarTypeAdapters, while skip and limit are written as plain GraphQL Ints.
        override fun marshaller(): InputFieldMarshaller =
            InputFieldMarshaller { writer ->
                writer.writeCustom("since", CustomType.INSTANT, since)
                writer.writeInt("skip", skip)
                writer.writeInt("limit", limit)
            }
    }

    /**
     * AsMapServer is the one type in this code that implements this interface.
     */
    interface NodeNode {
        fun marshaller(): ResponseFieldMarshaller
    }

    /**
     * The root of the reply; result is nullable, so a null fetchNew value yields Data(null) rather
     * than failing.
     */
    data class Data(val result: Result?) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller =
            ResponseFieldMarshaller { writer -> writer.writeObject(RESPONSE_FIELDS[0], result?.marshaller()) }

        companion object {
            /**
             * Response name "result" is the alias for the schema field fetchNew. The argument map
             * sends the literal type MapServer and refers to the three query variables by name,
             * and true marks the field as nullable.
             */
            private val RESPONSE_FIELDS = arrayOf(ResponseField.forObject("result", "fetchNew", mapOf(
                    "type" to "MapServer",
                    "since" to mapOf("kind" to "Variable", "variableName" to "since"),
                    "skip" to mapOf("kind" to "Variable", "variableName" to "skip"),
                    "limit" to mapOf("kind" to "Variable", "variableName" to "limit")
                    ),
                true, null))

            /**
             * Reads the "result" object with Result.invoke; a missing or null result leaves the
             * reader's nested block uncalled and stores null.
             */
            fun invoke(reader: ResponseReader): Data {
                val result = reader.readObject<Result>(RESPONSE_FIELDS[0]) { reader -> Result.invoke(reader) }
                return Data(result)
            }

            fun Mapper(): ResponseFieldMapper<Data> =
                ResponseFieldMapper { reader -> invoke(reader) }
        }
    }

    /**
     * invoke always passes the value read from the response, so the default __typename only
     * matters when a Result is constructed by hand.
     */
    data class Result(val __typename: String = "SimpleConnection", val nodes: List<Node?>, val totalCount: Int) {
        fun marshaller(): ResponseFieldMarshaller =
            ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                writer.writeList(RESPONSE_FIELDS[1], nodes, object : ResponseWriter.ListWriter<Node?> {
                    override fun write(list: List<Node?>?, listItemWriter: ResponseWriter.ListItemWriter) {
                        // A null list writes no items, and a null element in the list is written
                        // as a null object in its place.
                        list?.forEach { node -> listItemWriter.writeObject(node?.marshaller()) }
                    }
                })
                writer.writeInt(RESPONSE_FIELDS[2], totalCount)
            }

        companion object {
            /**
             * The index order here is the contract for both invoke and marshaller: 0 is
             * __typename, 1 is nodes, 2 is totalCount.
             */
            private val RESPONSE_FIELDS = arrayOf(ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forList("nodes", "nodes", null, false, null),
                ResponseField.forInt("totalCount", "totalCount", null, false, null))

            fun invoke(reader: ResponseReader): Result {
                val __typename = reader.readString(RESPONSE_FIELDS[0])
                // Each list item is read as an object through Node.invoke, and items that are null
                // in the JSON stay null in the resulting List<Node?>.
                val nodes = reader.readList<Node>(RESPONSE_FIELDS[1]) {
                    reader -> reader.readObject<Node>() {
                        reader -> Node.invoke(reader)
                    }
                }
                val totalCount = reader.readInt(RESPONSE_FIELDS[2])
                // All three fields are declared non-null, so a missing __typename, nodes list or
                // totalCount throws a NullPointerException here instead of returning a partial
                // Result.
                return Result(__typename!!, nodes!!, totalCount!!)
            }

            fun Mapper(): ResponseFieldMapper<Result> =
                ResponseFieldMapper { reader -> invoke(reader) }
        }
    }

    /**
     * id and deletedAt are read from the same JSON object as the fragment, so a MapServer node
     * carries them both here and in asMapServer.
     */
    data class Node(val __typename: String = "Node", val id: String, val deletedAt: Date?, val asMapServer: AsMapServer?) {
        fun marshaller(): ResponseFieldMarshaller =
            ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                // The cast is needed because the array is typed as ResponseField while writeCustom
                // takes a CustomTypeField.
                writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
                writer.writeCustom(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField, deletedAt)
                // When asMapServer is null no fragment fields are written, so the node holds only
                // __typename, id and deletedAt.
                writer.writeFragment(asMapServer?.marshaller())
            }

        companion object {
            /**
             * Entry 3 is a fragment spread guarded by a type condition: it applies only when the
             * object's __typename is MapServer.
             */
            private val RESPONSE_FIELDS = arrayOf(ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
                ResponseField.forCustomType("deletedAt", "deletedAt", null, true, CustomType.INSTANT, null),
                ResponseField.forFragment("__typename", "__typename",
                    listOf(ResponseField.Condition.typeCondition(arrayOf("MapServer")))))

            fun invoke(reader: ResponseReader): Node {
                val __typename = reader.readString(RESPONSE_FIELDS[0])
                val id = reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)
                val deletedAt = reader.readCustomType<Date>(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField)
                // The type condition decides the outcome, so a node with __typename "MapServer"
                // gets a filled AsMapServer, and a node of any other type gets null.
                val asMapServer = reader.readFragment<AsMapServer>(RESPONSE_FIELDS[3]) { reader -> AsMapServer.invoke(reader) }
                // __typename and id are required and throw if absent; deletedAt and asMapServer
                // may be null.
                return Node(__typename!!, id!!, deletedAt, asMapServer)
            }

            fun Mapper(): ResponseFieldMapper<Node> =
                ResponseFieldMapper { reader -> invoke(reader) }
        }
    }

    /**
     * Holds the fields of the "... on MapServer" fragment; deletedAt and downloadUrl are the only
     * nullable values, matching the true nullable flags in RESPONSE_FIELDS.
     */
    data class AsMapServer(val __typename: String = "MapServer", val id: String, val deletedAt: Date?, val name: String,
        val url: String, val order: Int, val type: TileServerType, val isPublic: Boolean, val zoomMin: Int,
        val zoomMax: Int, val downloadable: Boolean, val downloadUrl: String?, val mirrors: String,
        val retina: String, val attribution: String, val createdAt: Date, val updatedAt: Date) : NodeNode {
        override fun marshaller(): ResponseFieldMarshaller =
            ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
                writer.writeCustom(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField, deletedAt)
                writer.writeString(RESPONSE_FIELDS[3], name)
                writer.writeString(RESPONSE_FIELDS[4], url)
                writer.writeInt(RESPONSE_FIELDS[5], order)
                // The enum goes out as its raw string, the same form invoke reads and passes to
                // safeValueOf.
                writer.writeString(RESPONSE_FIELDS[6], type.rawValue)
                writer.writeBoolean(RESPONSE_FIELDS[7], isPublic)
                writer.writeInt(RESPONSE_FIELDS[8], zoomMin)
                writer.writeInt(RESPONSE_FIELDS[9], zoomMax)
                writer.writeBoolean(RESPONSE_FIELDS[10], downloadable)
                writer.writeString(RESPONSE_FIELDS[11], downloadUrl)
                writer.writeString(RESPONSE_FIELDS[12], mirrors)
                writer.writeString(RESPONSE_FIELDS[13], retina)
                writer.writeString(RESPONSE_FIELDS[14], attribution)
                writer.writeCustom(RESPONSE_FIELDS[15] as ResponseField.CustomTypeField, createdAt)
                writer.writeCustom(RESPONSE_FIELDS[16] as ResponseField.CustomTypeField, updatedAt)
            }

        companion object {
            /**
             * The seventeen entries must stay in the same order as the indices used in marshaller
             * and invoke; inserting a field shifts every later index in both methods.
             */
            private val RESPONSE_FIELDS = arrayOf(ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
                ResponseField.forCustomType("deletedAt", "deletedAt", null, true, CustomType.INSTANT, null),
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
                ResponseField.forCustomType("updatedAt", "updatedAt", null, false, CustomType.INSTANT, null))

            fun invoke(reader: ResponseReader): AsMapServer {
                val __typename = reader.readString(RESPONSE_FIELDS[0])
                val id = reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)
                val deletedAt = reader.readCustomType<Date>(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField)
                val name = reader.readString(RESPONSE_FIELDS[3])
                val url = reader.readString(RESPONSE_FIELDS[4])
                val order = reader.readInt(RESPONSE_FIELDS[5])
                // The enum is read as a string and mapped with TileServerType.safeValueOf; a null
                // type throws here before that mapping runs.
                val type = TileServerType.safeValueOf(reader.readString(RESPONSE_FIELDS[6])!!)
                val isPublic = reader.readBoolean(RESPONSE_FIELDS[7])
                val zoomMin = reader.readInt(RESPONSE_FIELDS[8])
                val zoomMax = reader.readInt(RESPONSE_FIELDS[9])
                val downloadable = reader.readBoolean(RESPONSE_FIELDS[10])
                val downloadUrl = reader.readString(RESPONSE_FIELDS[11])
                val mirrors = reader.readString(RESPONSE_FIELDS[12])
                val retina = reader.readString(RESPONSE_FIELDS[13])
                val attribution = reader.readString(RESPONSE_FIELDS[14])
                val createdAt = reader.readCustomType<Date>(RESPONSE_FIELDS[15] as ResponseField.CustomTypeField)
                val updatedAt = reader.readCustomType<Date>(RESPONSE_FIELDS[16] as ResponseField.CustomTypeField)
                // Every non-null constructor parameter is forced with !!, so any required fragment
                // field missing from the reply throws a NullPointerException; only deletedAt and
                // downloadUrl can pass through as null.
                return AsMapServer(__typename!!, id!!, deletedAt, name!!, url!!, order!!, type, isPublic!!, zoomMin!!, zoomMax!!,
                    downloadable!!, downloadUrl, mirrors!!, retina!!, attribution!!, createdAt!!, updatedAt!!)
            }

            fun Mapper(): ResponseFieldMapper<AsMapServer> =
                ResponseFieldMapper { reader -> invoke(reader) }
        }
    }

    companion object {
        /**
         * Returned unchanged by operationId() and given to the request composer alongside the
         * document.
         */
        const val OPERATION_ID: String = "2b60439513d1d0b358bff36a412499ade5c8a070c1a31c8b763e858388059b2c"

        /**
         * In the raw string, ${'$'} produces a literal dollar sign, so ${'$'}since reaches the
         * server as $since. trimIndent removes the source indentation and the minifier then
         * compacts the whitespace before the text is sent.
         */
        val QUERY_DOCUMENT = QueryDocumentMinifier.minify(
            """
                query FetchNewMapServers(${'$'}since: Instant!, ${'$'}skip: Int!, ${'$'}limit: Int!) {
                  result: fetchNew(type: MapServer, since: ${'$'}since, skip: ${'$'}skip, limit: ${'$'}limit) {
                    __typename
                    nodes {
                      __typename
                      id
                      ... on MapServer {
                        name
                        url
                        order
                        type
                        isPublic
                        zoomMin
                        zoomMax
                        downloadable
                        downloadUrl
                        mirrors
                        retina
                        attribution
                        createdAt
                        updatedAt
                      }
                      deletedAt
                    }
                    totalCount
                  }
                }
                """.trimIndent()
        )

        /**
         * The name must equal the operation name declared in QUERY_DOCUMENT, FetchNewMapServers.
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "FetchNewMapServers"
        }
    }
}
