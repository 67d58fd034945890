/*
 * Defines a GraphQL query that lists map server records, together with the typed model its
 * response is read into. A caller builds a ListMapServersQuery with any subset of eight optional
 * inputs, and only inputs marked defined are sent. OperationRequestBodyComposer turns this object,
 * its variables and the minified document into a request body. On the way back,
 * SimpleOperationResponseParser calls responseFieldMapper, which reads Data, then Result, then
 * each Node, and for MapServer nodes also the AsMapServer fragment. Each model class keeps a
 * private RESPONSE_FIELDS array whose index order must match both its invoke reader and its
 * marshaller.
 */
package com.fenletix.logbook

import okio.Buffer
import okio.ByteString
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.Input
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
import com.fenletix.logbook.type.SortOrder
import com.fenletix.logbook.type.TileServerType

import java.io.IOException
import java.util.Date
import java.util.UUID

import okio.BufferedSource

/**
 * Every input defaults to Input.absent(), whose defined flag is false, so it is left out of the
 * variables entirely and the server's own default applies. For example, direction falls back to
 * ASC as declared in QUERY_DOCUMENT. An input that is defined but holds null is still sent, with a
 * null value.
 */
data class ListMapServersQuery(
    val search: Input<String> = Input.absent(),
    val skip: Input<Int> = Input.absent(),
    val limit: Input<Int> = Input.absent(),
    val sortBy: Input<String> = Input.absent(),
    val direction: Input<SortOrder> = Input.absent(),
    val includingDeleted: Input<Boolean> = Input.absent(),
    val includingAllOwners: Input<Boolean> = Input.absent(),
    val ownerId: Input<UUID> = Input.absent()
) : Query<ListMapServersQuery.Data, ListMapServersQuery.Data, Operation.Variables> {
    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        // Returns a new map holding only the defined inputs, keyed by their GraphQL variable
        // names. For example, a query with only limit defined as 20 yields {"limit": 20}, and a
        // default instance yields an empty map.
        override fun valueMap(): Map<String, Any?> {
            val result = mutableMapOf<String, Any?>()
            if (search.defined) {
                result["search"] = search.value
            }
            if (skip.defined) {
                result["skip"] = skip.value
            }
            if (limit.defined) {
                result["limit"] = limit.value
            }
            if (sortBy.defined) {
                result["sortBy"] = sortBy.value
            }
            if (direction.defined) {
                result["direction"] = direction.value
            }
            if (includingDeleted.defined) {
                result["includingDeleted"] = includingDeleted.value
            }
            if (includingAllOwners.defined) {
                result["includingAllOwners"] = includingAllOwners.value
            }
            if (ownerId.defined) {
                result["ownerId"] = ownerId.value
            }
            return result
        }

        // Writes the same defined inputs under the same keys as valueMap. These names must also
        // match the $variables in QUERY_DOCUMENT, or the server will not bind them.
        override fun marshaller(): InputFieldMarshaller = object : InputFieldMarshaller {
            override fun marshal(writer: InputFieldWriter) {
                if (search.defined) {
                    writer.writeString("search", search.value)
                }
                if (skip.defined) {
                    writer.writeInt("skip", skip.value)
                }
                if (limit.defined) {
                    writer.writeInt("limit", limit.value)
                }
                if (sortBy.defined) {
                    writer.writeString("sortBy", sortBy.value)
                }
                if (direction.defined) {
                    // The enum is sent as its rawValue string. The safe call means a direction
                    // that is defined but null is written as null rather than failing.
                    writer.writeString("direction", direction.value?.rawValue)
                }
                if (includingDeleted.defined) {
                    writer.writeBoolean("includingDeleted", includingDeleted.value)
                }
                if (includingAllOwners.defined) {
                    writer.writeBoolean("includingAllOwners", includingAllOwners.value)
                }
                if (ownerId.defined) {
                    // ownerId is not written as a plain string. Its conversion goes through the
                    // scalar adapter that the writer finds for CustomType.UUID.
                    writer.writeCustom("ownerId", CustomType.UUID, ownerId.value)
                }
            }
        }
    }

    /**
     * Wraps the bytes in an okio Buffer so that parsing always goes through the BufferedSource
     * overload below.
     */
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<ListMapServersQuery.Data> =
            parse(Buffer().write(byteString), scalarTypeAdapters)

    /**
     * Uses ScalarTypeAdapters.DEFAULT, so custom scalars such as UUID and INSTANT are decoded only
     * by the adapters that the default set provides.
     */
    override fun parse(byteString: ByteString): Response<ListMapServersQuery.Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

    /**
     * Passes this query, with its variables, operation id and document, to the shared composer.
     * The two flags decide what the composer includes alongside the variables.
     */
    override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: ScalarTypeAdapters): ByteString =
            OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

    /**
     * Defaults to autoPersistQueries false and withQueryDocument true, so the body carries the
     * full document text.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString = composeRequestBody(false, true, scalarTypeAdapters)

    /**
     * Chains to the overload above with the default scalar adapters.
     */
    override fun composeRequestBody(): ByteString = composeRequestBody(ScalarTypeAdapters.DEFAULT)

    /**
     * Returns the fixed OPERATION_ID constant unchanged.
     */
    override fun operationId(): String = OPERATION_ID

    /**
     * Returns the document already minified once in the companion, so no work is repeated per
     * call.
     */
    override fun queryDocument(): String = QUERY_DOCUMENT

    /**
     * The wrapped and raw data types are both Data, so nothing is converted.
     */
    override fun wrapData(data: Data?): Data? = data

    /**
     * Always returns the same variables instance created with this query.
     */
    override fun variables(): Operation.Variables = variables

    override fun name(): OperationName = OPERATION_NAME

    /**
     * Same as the overload below, using the default scalar adapters.
     */
    @Throws(IOException::class)
    override fun parse(source: BufferedSource): Response<Data> =
            parse(source, ScalarTypeAdapters.DEFAULT)

    /**
     * The parser reads the response from the source and uses this query's responseFieldMapper to
     * build Data. The declared IOException covers failures while reading the source.
     */
    @Throws(IOException::class)
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data>
            = SimpleOperationResponseParser.parse(source, this,
            scalarTypeAdapters)

    /**
     * This mapper is the entry point from a response reader into the model tree. It delegates
     * straight to Data.invoke.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> =
            object : ResponseFieldMapper<Data> {
                override fun map(reader: ResponseReader): Data = Data.invoke(reader)
            }

    companion object {
        /**
         * The name must match the operation name written in QUERY_DOCUMENT.
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String= "ListMapServers"
        }

        /**
         * A constant returned as is by operationId().
         */
        const val OPERATION_ID: String =
                "8af873b0027171d427658ad56b79770718bf0ff09feec6d0fd11ff4ce770dbee"

        /**
         * The \$ escapes stop Kotlin string interpolation so that GraphQL variables reach the
         * text. The alias result: list(...) is why the response key is "result" while the server
         * field is list. The inline fragment on MapServer is what AsMapServer reads.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
                "query ListMapServers(\$search: String, \$skip: Int, \$limit: Int, \$sortBy: String, \$direction: SortOrder = ASC, \$includingDeleted: Boolean, \$includingAllOwners: Boolean, \$ownerId: UUID) {\n  result: list(type: MapServer, search: \$search, skip: \$skip, limit: \$limit, sortBy: \$sortBy, direction: \$direction, includingDeleted: \$includingDeleted, includingAllOwners: \$includingAllOwners, ownerId: \$ownerId) {\n    __typename\n    nodes {\n      __typename\n      id\n      ... on MapServer {\n        userId\n        name\n        url\n        order\n        type\n        isPublic\n        zoomMin\n        zoomMax\n        downloadable\n        downloadUrl\n        mirrors\n        retina\n        attribution\n        createdAt\n        updatedAt\n      }\n      deletedAt\n    }\n    totalCount\n  }\n}"
        )
    }

    /**
     * Root of the response model; its single non-null result holds the listed nodes and their
     * total count.
     */
    data class Data(
        val result: Result
    ) : Operation.Data {
        /**
         * Writes result back under the same "result" field that invoke reads, delegating the
         * nested fields to Result's marshaller.
         */
        override fun marshaller(): ResponseFieldMarshaller =
                ResponseFieldMarshaller { writer ->
                    writer.writeObject(
                            RESPONSE_FIELDS[0],
                            result.marshaller()
                    )
                }

        companion object {
            /**
             * Response name "result" and field name "list" mirror the alias in the document. Each
             * argument is recorded as a Variable reference by name, matching the document's
             * arguments. The field is marked non-optional.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> =
                    arrayOf<ResponseField>(
                            ResponseField.forObject(
                                    "result",
                                    "list",
                                    mapOf<String, Any>(
                                            "type" to "MapServer",
                                            "search" to mapOf<String, Any>(
                                                    "kind" to "Variable",
                                                    "variableName" to "search"
                                            ),
                                            "skip" to mapOf<String, Any>(
                                                    "kind" to "Variable",
                                                    "variableName" to "skip"
                                            ),
                                            "limit" to mapOf<String, Any>(
                                                    "kind" to "Variable",
                                                    "variableName" to "limit"
                                            ),
                                            "sortBy" to mapOf<String, Any>(
                                                    "kind" to "Variable",
                                                    "variableName" to "sortBy"
                                            ),
                                            "direction" to mapOf<String, Any>(
                                                    "kind" to "Variable",
                                                    "variableName" to "direction"
                                            ),
                                            "includingDeleted" to mapOf<String, Any>(
                                                    "kind" to "Variable",
                                                    "variableName" to "includingDeleted"
                                            ),
                                            "includingAllOwners" to mapOf<String, Any>(
                                                    "kind" to "Variable",
                                                    "variableName" to "includingAllOwners"
                                            ),
                                            "ownerId" to mapOf<String, Any>(
                                                    "kind" to "Variable",
                                                    "variableName" to "ownerId"
                                            )
                                    ),
                                    false,
                                    null
                            )
                    )

            /**
             * The !! means a missing or null result in the response throws a NullPointerException
             * instead of yielding Data.
             */
            operator fun invoke(reader: ResponseReader): Data {
                return Data(
                        result = reader.readObject<Result>(RESPONSE_FIELDS[0]) { reader ->
                            Result.invoke(reader)
                        }!!
                )
            }

            /**
             * Wraps invoke for callers that need a reusable ResponseFieldMapper rather than a
             * direct call.
             */
            fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { reader ->
                invoke(reader)
            }
        }
    }

    /**
     * One page of the listing, where totalCount counts the whole result set and not just the nodes
     * returned. The skip and limit inputs decide which slice ends up in nodes.
     */
    data class Result(
        /**
         * Current object type name.
         */
        val __typename: String = "CommonConnection",
        val nodes: List<Node>,
        /**
         * Count of all records in the result set.
         */
        val totalCount: Int
    ) {
        /**
         * Writes __typename, nodes and totalCount at indexes 0, 1 and 2. That order must stay
         * aligned with RESPONSE_FIELDS and invoke.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(
                    RESPONSE_FIELDS[0],
                    __typename
            )
            writer.writeList(
                    RESPONSE_FIELDS[1],
                    nodes,
                    object : ResponseWriter.ListWriter<Node> {
                        // A null list writes no items. Each node writes itself through its own
                        // marshaller.
                        override fun write(values: List<Node>?, listItemWriter: ResponseWriter.ListItemWriter) {
                            values?.forEach { value ->
                                listItemWriter.writeObject(value?.marshaller())
                            }
                        }
                    }
            )
            writer.writeInt(
                    RESPONSE_FIELDS[2],
                    totalCount
            )
        }

        companion object {
            /**
             * All three fields are non-optional, matching the non-null properties of Result.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> =
                    arrayOf<ResponseField>(
                            ResponseField.forString("__typename",
                                    "__typename", null, false, null),
                            ResponseField.forList("nodes", "nodes",
                                    null, false, null),
                            ResponseField.forInt("totalCount", "totalCount",
                                    null, false, null)
                    )

            /**
             * Reads each list element as an object through Node.invoke. A null list, or any null
             * element caught by the map with !!, throws a NullPointerException. An empty list
             * gives empty nodes.
             */
            operator fun invoke(reader: ResponseReader): Result = reader.run {
                Result(
                        __typename = readString(RESPONSE_FIELDS[0])!!,
                        nodes = readList<Node>(RESPONSE_FIELDS[1]) { reader ->
                            reader.readObject<Node> { reader ->
                                Node.invoke(reader)
                            }
                        }!!.map { it!! },
                        totalCount = readInt(RESPONSE_FIELDS[2])!!
                )
            }

            /**
             * A reusable mapper that just calls invoke.
             */
            fun Mapper(): ResponseFieldMapper<Result> =
                    ResponseFieldMapper { reader ->
                        invoke(reader)
                    }
        }
    }

    /**
     * Holds the fields every listed item has, whatever its type. asMapServer is filled only when
     * the item's type is MapServer, and is null otherwise.
     */
    data class Node(
        val __typename: String = "Node",
        /**
         * Id
         */
        val id: String,
        /**
         * Timestamp of deletion
         */
        val deletedAt: Date?,
        val asMapServer: AsMapServer?
    ) {
        /**
         * Writes the common fields first, then the fragment.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(
                    RESPONSE_FIELDS[0],
                    __typename
            )
            writer.writeCustom(
                    RESPONSE_FIELDS[1] as ResponseField.CustomTypeField,
                    id
            )
            writer.writeCustom(
                    RESPONSE_FIELDS[2] as ResponseField.CustomTypeField,
                    deletedAt
            )
            // The safe call means nodes that are not MapServer write no fragment fields.
            writer.writeFragment(asMapServer?.marshaller())
        }

        companion object {
            /**
             * The fourth entry is a fragment guarded by a type condition on MapServer. The reader
             * runs the AsMapServer block only when __typename matches. deletedAt is the only
             * optional field here.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> =
                    arrayOf(
                            ResponseField.forString("__typename", "__typename",
                                    null, false, null),
                            ResponseField.forCustomType("id", "id", null, false,
                                    CustomType.ID, null),
                            ResponseField.forCustomType("deletedAt",
                                    "deletedAt", null, true, CustomType.INSTANT,
                                    null),
                            ResponseField.forFragment("__typename", "__typename",
                                    listOf<ResponseField.Condition>(
                                            ResponseField.Condition.typeCondition(
                                                    arrayOf<String>("MapServer")
                                            )
                                    )
                            )
                    )

            /**
             * id must be present, or !! throws. deletedAt may be null for records that are not
             * deleted.
             */
            operator fun invoke(reader: ResponseReader): Node = reader.run {
                Node(
                        __typename = readString(RESPONSE_FIELDS[0])!!,
                        id = readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!,
                        deletedAt = readCustomType<java.util.Date>(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField),
                        asMapServer = readFragment<AsMapServer>(
                                RESPONSE_FIELDS[3]
                        ) { reader ->
                            AsMapServer.invoke(reader)
                        }
                )
            }

            /**
             * A reusable mapper that just calls invoke.
             */
            fun Mapper(): ResponseFieldMapper<Node> =
                    ResponseFieldMapper { reader ->
                        invoke(reader)
                    }
        }
    }

    /**
     * AsMapServer implements this, so a type that can write itself is available for Node's
     * fragment.
     */
    interface NodeNode {
        fun marshaller(): ResponseFieldMarshaller
    }

    /**
     * Reads again the same response object as its Node, so id and deletedAt appear in both. It
     * adds the MapServer fields from the inline fragment.
     */
    data class AsMapServer(
        val __typename: String = "MapServer",
        /**
         * Id
         */
        val id: String,
        /**
         * Timestamp of deletion
         */
        val deletedAt: Date?,
        /**
         * Id
         */
        val userId: UUID,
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
        /**
         * Timestamp when object was created
         */
        val createdAt: Date,
        /**
         * Timestamp of last modification
         */
        val updatedAt: Date
    ) : NodeNode {
        /**
         * Writes all 18 fields in RESPONSE_FIELDS index order. Adding or moving a field means
         * changing this method, the array and invoke together.
         */
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(
                    RESPONSE_FIELDS[0],
                    __typename
            )
            writer.writeCustom(
                    RESPONSE_FIELDS[1] as ResponseField.CustomTypeField,
                    id
            )
            writer.writeCustom(
                    RESPONSE_FIELDS[2] as ResponseField.CustomTypeField,
                    deletedAt
            )
            writer.writeCustom(
                    RESPONSE_FIELDS[3] as ResponseField.CustomTypeField,
                    userId
            )
            writer.writeString(
                    RESPONSE_FIELDS[4],
                    name
            )
            writer.writeString(
                    RESPONSE_FIELDS[5],
                    url
            )
            writer.writeInt(
                    RESPONSE_FIELDS[6],
                    order
            )
            // The enum goes out as its rawValue string, the same form that invoke reads back
            // through readString.
            writer.writeString(
                    RESPONSE_FIELDS[7],
                    type.rawValue
            )
            writer.writeBoolean(
                    RESPONSE_FIELDS[8],
                    isPublic
            )
            writer.writeInt(
                    RESPONSE_FIELDS[9],
                    zoomMin
            )
            writer.writeInt(
                    RESPONSE_FIELDS[10],
                    zoomMax
            )
            writer.writeBoolean(
                    RESPONSE_FIELDS[11],
                    downloadable
            )
            writer.writeString(
                    RESPONSE_FIELDS[12],
                    downloadUrl
            )
            writer.writeString(
                    RESPONSE_FIELDS[13],
                    mirrors
            )
            writer.writeString(
                    RESPONSE_FIELDS[14],
                    retina
            )
            writer.writeString(
                    RESPONSE_FIELDS[15],
                    attribution
            )
            writer.writeCustom(
                    RESPONSE_FIELDS[16] as ResponseField.CustomTypeField,
                    createdAt
            )
            writer.writeCustom(
                    RESPONSE_FIELDS[17] as ResponseField.CustomTypeField,
                    updatedAt
            )
        }

        companion object {
            /**
             * deletedAt and downloadUrl are the only entries marked optional, matching the only
             * nullable properties. Every other field is expected to be present.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> =
                    arrayOf(
                            ResponseField.forString("__typename", "__typename",
                                    null, false, null),
                            ResponseField.forCustomType("id", "id", null, false,
                                    CustomType.ID, null),
                            ResponseField.forCustomType("deletedAt",
                                    "deletedAt", null, true, CustomType.INSTANT,
                                    null),
                            ResponseField.forCustomType("userId", "userId",
                                    null, false, CustomType.UUID, null),
                            ResponseField.forString("name", "name", null, false,
                                    null),
                            ResponseField.forString("url", "url", null, false,
                                    null),
                            ResponseField.forInt("order", "order", null, false,
                                    null),
                            ResponseField.forEnum("type", "type", null, false,
                                    null),
                            ResponseField.forBoolean("isPublic", "isPublic",
                                    null, false, null),
                            ResponseField.forInt("zoomMin", "zoomMin", null,
                                    false, null),
                            ResponseField.forInt("zoomMax", "zoomMax", null,
                                    false, null),
                            ResponseField.forBoolean("downloadable",
                                    "downloadable", null, false, null),
                            ResponseField.forString("downloadUrl",
                                    "downloadUrl", null, true, null),
                            ResponseField.forString("mirrors", "mirrors", null,
                                    false, null),
                            ResponseField.forString("retina", "retina", null,
                                    false, null),
                            ResponseField.forString("attribution", "attribution",
                                    null, false, null),
                            ResponseField.forCustomType("createdAt", "createdAt",
                                    null, false, CustomType.INSTANT, null),
                            ResponseField.forCustomType("updatedAt", "updatedAt",
                                    null, false, CustomType.INSTANT, null)
                    )

            /**
             * Each non-optional field is unwrapped with !!, so a null from the server for any of
             * them throws a NullPointerException and fails the whole response.
             */
            operator fun invoke(reader: ResponseReader): AsMapServer = reader.run {
                AsMapServer(
                        __typename = readString(RESPONSE_FIELDS[0])!!,
                        id = readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!,
                        deletedAt = readCustomType<java.util.Date>(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField),
                        userId = readCustomType<UUID>(RESPONSE_FIELDS[3] as ResponseField.CustomTypeField)!!,
                        name = readString(RESPONSE_FIELDS[4])!!,
                        url = readString(RESPONSE_FIELDS[5])!!,
                        order = readInt(RESPONSE_FIELDS[6])!!,
                        type = readString(
                                RESPONSE_FIELDS[7]
                        ).let {
                            // A null type throws at !! before the string ever reaches
                            // TileServerType.safeValueOf for conversion.
                            TileServerType.safeValueOf(it!!)
                        },
                        isPublic = readBoolean(RESPONSE_FIELDS[8])!!,
                        zoomMin = readInt(RESPONSE_FIELDS[9])!!,
                        zoomMax = readInt(RESPONSE_FIELDS[10])!!,
                        downloadable = readBoolean(RESPONSE_FIELDS[11])!!,
                        downloadUrl = readString(RESPONSE_FIELDS[12]),
                        mirrors = readString(RESPONSE_FIELDS[13])!!,
                        retina = readString(RESPONSE_FIELDS[14])!!,
                        attribution = readString(RESPONSE_FIELDS[15])!!,
                        createdAt = readCustomType<java.util.Date>(RESPONSE_FIELDS[16] as ResponseField.CustomTypeField)!!,
                        updatedAt = readCustomType<java.util.Date>(RESPONSE_FIELDS[17] as ResponseField.CustomTypeField)!!
                )
            }

            /**
             * A reusable mapper that just calls invoke.
             */
            fun Mapper(): ResponseFieldMapper<AsMapServer> =
                    ResponseFieldMapper { reader ->
                        invoke(reader)
                    }
        }
    }
}
