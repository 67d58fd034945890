/*
 * Describes a GraphQL query, built on the Apollo runtime, that asks for map overlay records
 * changed since a given instant, paged by skip and limit, and turns the JSON reply into typed
 * objects. A request flows out through composeRequestBody, which combines the minified query
 * document with the variables object built from the three constructor values. A reply comes back
 * through the parse overloads, all of which end at SimpleOperationResponseParser, and then
 * descends through the companion invoke readers of Data, Result, Node and AsMapOverlay. Each
 * nested class keeps a RESPONSE_FIELDS array whose indexes the reader and the marshaller of that
 * class share, so both must stay in the same order as the array.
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
import okio.BufferedSource
import java.util.Date

data class FetchNewMapOverlaysQuery(
    val since: Date,
    val skip: Int,
    val limit: Int
) : Query<FetchNewMapOverlaysQuery.Data, FetchNewMapOverlaysQuery.Data, Operation.Variables> {
    /**
     * Wraps the bytes in an okio Buffer so that parsing goes through the BufferedSource overload
     * below.
     */
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<FetchNewMapOverlaysQuery.Data> =
            parse(Buffer().write(byteString), scalarTypeAdapters)

    override fun parse(byteString: ByteString): Response<FetchNewMapOverlaysQuery.Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

    override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: ScalarTypeAdapters): ByteString =
            OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

    /**
     * Defaults to sending the full query document without the automatic persisted query flag.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString = composeRequestBody(false, true, scalarTypeAdapters)

    override fun composeRequestBody(): ByteString = composeRequestBody(ScalarTypeAdapters.DEFAULT)

    override fun operationId(): String = OPERATION_ID

    override fun queryDocument(): String = QUERY_DOCUMENT

    override fun name(): OperationName = OPERATION_NAME

    override fun variables(): Operation.Variables = variables

    /**
     * Data already serves as both the raw and the wrapped result type, so it is returned
     * unchanged.
     */
    override fun wrapData(data: Data?): Data? = data

    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
        SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

    override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        // Raw values keyed by the variable names that the argument maps in Data.RESPONSE_FIELDS
        // refer to, with since still held as a Date.
        override fun valueMap(): Map<String, Any> = mutableMapOf<String, Any>().also { map ->
            map["since"] = since
            map["skip"] = skip
            map["limit"] = limit
        }

        // Writes the JSON variables, sending since through the scalar adapter registered for
        // CustomType.INSTANT rather than as a raw Date.
        override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
            writer.writeCustom("since", CustomType.INSTANT, since)
            writer.writeInt("skip", skip)
            writer.writeInt("limit", limit)
        }
    }

    /**
     * Hands each reply reader to Data's companion invoke, which starts the descent into nested
     * objects.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { Data(it) }

    /**
     * Root of the reply; result is nullable, so a null fetchNew field yields Data(result = null)
     * rather than an error.
     */
    data class Data(
        val result: Result?
    ) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeObject(RESPONSE_FIELDS[0], result?.marshaller())
        }

        companion object {
            /**
             * Maps the alias result to the server field fetchNew, passes the literal type
             * MapOverlay and refers to since, skip and limit by variable name, and marks the field
             * nullable.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forObject(
                    "result", "fetchNew", mapOf<String, Any>(
                        "type" to "MapOverlay",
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
                    ), true, null
                )
            )

            operator fun invoke(reader: ResponseReader): Data = with(reader) {
                // readObject calls the lambda only when the object is present, otherwise result
                // stays null.
                Data(result = readObject<Result>(RESPONSE_FIELDS[0]) { reader -> Result(reader) })
            }

            /**
             * Same mapping as responseFieldMapper, exposed for callers that hold no query
             * instance.
             */
            fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { Data(it) }
        }
    }

    /**
     * One page of nodes plus totalCount; the __typename default only matters when the class is
     * built by hand, since the reader always supplies a value.
     */
    data class Result(
        val __typename: String = "SimpleConnection",
        val nodes: List<Node>,
        val totalCount: Int
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            // Each node is written through its own marshaller, so a node that carries an
            // AsMapOverlay writes its fragment fields as well.
            writer.writeList(RESPONSE_FIELDS[1], nodes) { value, listItemWriter ->
                value?.forEach { listItemWriter.writeObject(it?.marshaller()) }
            }
            writer.writeInt(RESPONSE_FIELDS[2], totalCount)
        }

        companion object {
            /**
             * Array indexes 0, 1 and 2 are the ones used by both marshaller and invoke.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forList("nodes", "nodes", null, false, null),
                ResponseField.forInt("totalCount", "totalCount", null, false, null)
            )

            /**
             * The !! checks throw NullPointerException when a non-null field is missing from the
             * reply.
             */
            operator fun invoke(reader: ResponseReader): Result = with(reader) {
                Result(
                    __typename = readString(RESPONSE_FIELDS[0])!!,
                    nodes = readList<Node>(RESPONSE_FIELDS[1]) { listItemReader ->
                        listItemReader.readObject<Node> { reader -> Node(reader) }
                    }!!.map { it!! },
                    totalCount = readInt(RESPONSE_FIELDS[2])!!
                )
            }

            fun Mapper(): ResponseFieldMapper<Result> = ResponseFieldMapper { Result(it) }
        }
    }

    /**
     * Common fields of any node in the list; asMapOverlay is filled only for nodes of type
     * MapOverlay.
     */
    data class Node(
        val __typename: String = "Node",
        val id: String,
        val deletedAt: Date?,
        val asMapOverlay: AsMapOverlay?
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            // The casts hold because indexes 1 and 2 were built with forCustomType; writeCustom
            // needs a CustomTypeField to find the scalar adapter.
            writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
            writer.writeCustom(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField, deletedAt)
            // A null fragment passes a null marshaller, so only the common fields above are
            // written for that node.
            writer.writeFragment(asMapOverlay?.marshaller())
        }

        companion object {
            /**
             * Index 3 is a fragment entry whose type condition checks the node's __typename
             * against MapOverlay.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
                ResponseField.forCustomType("deletedAt", "deletedAt", null, true, CustomType.INSTANT, null),
                ResponseField.forFragment(
                    "__typename", "__typename", listOf(
                        ResponseField.Condition.typeCondition(arrayOf("MapOverlay"))
                    )
                )
            )

            /**
             * For example, a node whose __typename is something other than MapOverlay yields a
             * Node with id and maybe deletedAt, and asMapOverlay null.
             */
            operator fun invoke(reader: ResponseReader): Node = with(reader) {
                Node(
                    __typename = readString(RESPONSE_FIELDS[0])!!,
                    id = readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!,
                    deletedAt = readCustomType(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField),
                    asMapOverlay = readFragment<AsMapOverlay>(RESPONSE_FIELDS[3]) { fragmentReader ->
                        AsMapOverlay(fragmentReader)
                    }
                )
            }

            fun Mapper(): ResponseFieldMapper<Node> = ResponseFieldMapper { Node(it) }
        }
    }

    /**
     * Shared marshaller contract for type-specific node fragments; AsMapOverlay implements it.
     */
    interface NodeNode {
        fun marshaller(): ResponseFieldMarshaller
    }

    /**
     * Full overlay record: a bounding box given by its four edges, optional editor view settings,
     * and creation and update instants.
     */
    data class AsMapOverlay(
        val __typename: String = "MapOverlay",
        val id: String,
        val deletedAt: Date?,
        val name: String,
        val south: Double,
        val west: Double,
        val north: Double,
        val east: Double,
        val editorLatitude: Double?,
        val editorLongitude: Double?,
        val editorZoom: Int?,
        val editorTransparency: Int?,
        val createdAt: Date,
        val updatedAt: Date
    ) : NodeNode {
        /**
         * Writes all fourteen fields in RESPONSE_FIELDS order, with nullable values passed
         * straight to the writer.
         */
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
            writer.writeCustom(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField, deletedAt)
            writer.writeString(RESPONSE_FIELDS[3], name)
            writer.writeDouble(RESPONSE_FIELDS[4], south)
            writer.writeDouble(RESPONSE_FIELDS[5], west)
            writer.writeDouble(RESPONSE_FIELDS[6], north)
            writer.writeDouble(RESPONSE_FIELDS[7], east)
            writer.writeDouble(RESPONSE_FIELDS[8], editorLatitude)
            writer.writeDouble(RESPONSE_FIELDS[9], editorLongitude)
            writer.writeInt(RESPONSE_FIELDS[10], editorZoom)
            writer.writeInt(RESPONSE_FIELDS[11], editorTransparency)
            writer.writeCustom(RESPONSE_FIELDS[12] as ResponseField.CustomTypeField, createdAt)
            writer.writeCustom(RESPONSE_FIELDS[13] as ResponseField.CustomTypeField, updatedAt)
        }

        companion object {
            /**
             * Fields marked true in the fourth argument (deletedAt, the two editor coordinates,
             * editorZoom and editorTransparency) are the only ones read without !!.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
                ResponseField.forCustomType("deletedAt", "deletedAt", null, true, CustomType.INSTANT, null),
                ResponseField.forString("name", "name", null, false, null),
                ResponseField.forDouble("south", "south", null, false, null),
                ResponseField.forDouble("west", "west", null, false, null),
                ResponseField.forDouble("north", "north", null, false, null),
                ResponseField.forDouble("east", "east", null, false, null),
                ResponseField.forDouble("editorLatitude", "editorLatitude", null, true, null),
                ResponseField.forDouble("editorLongitude", "editorLongitude", null, true, null),
                ResponseField.forInt("editorZoom", "editorZoom", null, true, null),
                ResponseField.forInt("editorTransparency", "editorTransparency", null, true, null),
                ResponseField.forCustomType("createdAt", "createdAt", null, false, CustomType.INSTANT, null),
                ResponseField.forCustomType("updatedAt", "updatedAt", null, false, CustomType.INSTANT, null)
            )

            /**
             * Any missing non-null field, such as a missing south edge or a missing createdAt,
             * makes the whole parse fail with NullPointerException.
             */
            operator fun invoke(reader: ResponseReader): AsMapOverlay = with(reader) {
                AsMapOverlay(
                    __typename = readString(RESPONSE_FIELDS[0])!!,
                    id = readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!,
                    deletedAt = readCustomType(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField),
                    name = readString(RESPONSE_FIELDS[3])!!,
                    south = readDouble(RESPONSE_FIELDS[4])!!,
                    west = readDouble(RESPONSE_FIELDS[5])!!,
                    north = readDouble(RESPONSE_FIELDS[6])!!,
                    east = readDouble(RESPONSE_FIELDS[7])!!,
                    editorLatitude = readDouble(RESPONSE_FIELDS[8]),
                    editorLongitude = readDouble(RESPONSE_FIELDS[9]),
                    editorZoom = readInt(RESPONSE_FIELDS[10]),
                    editorTransparency = readInt(RESPONSE_FIELDS[11]),
                    createdAt = readCustomType<Date>(RESPONSE_FIELDS[12] as ResponseField.CustomTypeField)!!,
                    updatedAt = readCustomType<Date>(RESPONSE_FIELDS[13] as ResponseField.CustomTypeField)!!
                )
            }

            fun Mapper(): ResponseFieldMapper<AsMapOverlay> = ResponseFieldMapper { AsMapOverlay(it) }
        }
    }

    companion object {
        /**
         * Returned by operationId() and sent as the operation's identifier when the request body
         * asks for persisted queries.
         */
        const val OPERATION_ID: String = "98e57a5895bdfb69e2ab8de5b64dd1d1ccef4f8b1004f2b65998caa245eeaf81"

        /**
         * Whitespace is stripped before sending; the aliases and selected fields must stay in line
         * with the RESPONSE_FIELDS arrays above, or readers will look for keys the server never
         * returns.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("query FetchNewMapOverlays(\$since: Instant!, \$skip: Int!, \$limit: Int!) {\n  result: fetchNew(type: MapOverlay, since: \$since, skip: \$skip, limit: \$limit) {\n    __typename\n    nodes {\n      __typename\n      id\n      ... on MapOverlay {\n        name\n        south\n        west\n        north\n        east\n        editorLatitude\n        editorLongitude\n        editorZoom\n        editorTransparency\n        createdAt\n        updatedAt\n      }\n      deletedAt\n    }\n    totalCount\n  }\n}")

        /**
         * Reported by name() as this operation's name.
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "FetchNewMapOverlays"
        }
    }
}
