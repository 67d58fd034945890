/*
 * Models one GraphQL list query for way points: the constructor takes optional filter, paging and
 * sort inputs, and the Apollo runtime turns them into a request body and parses the reply back
 * into Kotlin objects. When a request is sent, the variables object turns only the defined inputs
 * into a value map and an input marshaller, and QUERY_DOCUMENT supplies the minified query text.
 * When a reply is parsed, responseFieldMapper starts at Data.invoke, which reads Result, then each
 * Node, then the optional AsWayPoint fragment. Each nested class keeps a private RESPONSE_FIELDS
 * array, and its invoke and marshaller methods use that array by fixed index.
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
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import com.fenletix.logbook.type.CustomType
import com.fenletix.logbook.type.SortOrder
import okio.BufferedSource
import java.io.IOException
import java.util.Date
import java.util.LinkedHashMap
import java.util.UUID

/**
 * Every argument defaults to Input.absent(), so it is left out of the variables entirely;
 * Input.optional(null) would instead send an explicit null. For example, ListWayPointsQuery(skip =
 * Input.fromNullable(20), limit = Input.fromNullable(10)) sends only skip=20 and limit=10. The
 * omitted direction then falls back to ASC, the default declared in QUERY_DOCUMENT.
 */
data class ListWayPointsQuery(
    val search: Input<String> = Input.absent(),
    val skip: Input<Int> = Input.absent(),
    val limit: Input<Int> = Input.absent(),
    val sortBy: Input<String> = Input.absent(),
    val direction: Input<SortOrder> = Input.absent(),
    val includingDeleted: Input<Boolean> = Input.absent(),
    val includingAllOwners: Input<Boolean> = Input.absent(),
    val ownerId: Input<UUID> = Input.absent()
) : Query<ListWayPointsQuery.Data, ListWayPointsQuery.Data, Operation.Variables> {
    /**
     * Copies the bytes into an okio Buffer so the parse can go through the BufferedSource overload
     * and SimpleOperationResponseParser.
     */
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<ListWayPointsQuery.Data> =
            parse(Buffer().write(byteString), scalarTypeAdapters)

    /**
     * Uses ScalarTypeAdapters.DEFAULT for the ID, INSTANT and UUID custom scalars; a caller with
     * its own adapters should use the two-argument overload.
     */
    override fun parse(byteString: ByteString): Response<ListWayPointsQuery.Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

    override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: ScalarTypeAdapters): ByteString =
            OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

    /**
     * Passes autoPersistQueries=false and withQueryDocument=true, so this body always carries the
     * full query text rather than relying on OPERATION_ID alone.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString = composeRequestBody(false, true, scalarTypeAdapters)

    override fun composeRequestBody(): ByteString = composeRequestBody(ScalarTypeAdapters.DEFAULT)

    override fun operationId(): String = OPERATION_ID

    override fun queryDocument(): String = QUERY_DOCUMENT

    override fun name(): OperationName = OPERATION_NAME

    /**
     * Returns the single variables object built at construction; because every input is a val, its
     * maps always reflect the constructor arguments.
     */
    override fun variables(): Operation.Variables = this.variables

    /**
     * Throws IOException from the source; missing non-null fields instead fail inside the invoke
     * readers through the !! operators.
     */
    @Throws(IOException::class)
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters):
        Response<Data> = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

    @Throws(IOException::class)
    override fun parse(source: BufferedSource):
        Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

    /**
     * Entry point for reading a reply: the mapper hands the root reader to Data.invoke, which
     * walks down to Result, Node and AsWayPoint in turn.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { Data.invoke(it) }

    /**
     * Data is both the raw and the wrapped type of this Query, so the parsed value is passed
     * through unchanged.
     */
    override fun wrapData(data: Data?): Data? = data

    data class Data(
        val result: Result
    ) : Operation.Data {
        /**
         * Writes result back under its response field, delegating the nested fields to
         * Result.marshaller.
         */
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
            it.writeObject(RESPONSE_FIELDS[0], result.marshaller())
        }

        companion object {
            /**
             * Describes the aliased field "result" over the "list" field: the type argument is the
             * fixed value WayPoint, and every other argument refers to the variable of the same
             * name. Its optional flag is false, which matches the !! in invoke.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forObject(
                    "result", "list", mapOf<String, Any>(
                        "type" to "WayPoint",
                        "search" to mapOf<String, Any>("kind" to "Variable", "variableName" to "search"),
                        "skip" to mapOf<String, Any>("kind" to "Variable", "variableName" to "skip"),
                        "limit" to mapOf<String, Any>("kind" to "Variable", "variableName" to "limit"),
                        "sortBy" to mapOf<String, Any>("kind" to "Variable", "variableName" to "sortBy"),
                        "direction" to mapOf<String, Any>("kind" to "Variable", "variableName" to "direction"),
                        "includingDeleted" to mapOf<String, Any>(
                            "kind" to "Variable",
                            "variableName" to "includingDeleted"
                        ),
                        "includingAllOwners" to mapOf<String, Any>(
                            "kind" to "Variable",
                            "variableName" to "includingAllOwners"
                        ),
                        "ownerId" to mapOf<String, Any>("kind" to "Variable", "variableName" to "ownerId")
                    ),
                    false, null
                )
            )

            /**
             * A null result throws NullPointerException here rather than producing a Data with no
             * result.
             */
            operator fun invoke(reader: ResponseReader): Data = Data(
                result = reader.readObject<Result>(RESPONSE_FIELDS[0]) { reader ->
                    Result(reader)
                }!!
            )

            fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { reader ->
                Data.invoke(reader)
            }

        }
    }

    /**
     * The __typename default only applies when a Result is built by hand; invoke always takes the
     * value from the response.
     */
    data class Result(
        val __typename: String = "CommonConnection",
        val nodes: List<Node>,
        val totalCount: Int
    ) {
        /**
         * The writes must use the same indices as RESPONSE_FIELDS; reordering that array without
         * changing these calls would write values under the wrong field names.
         */
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller {
                it.writeString(RESPONSE_FIELDS[0], __typename)
                // Each node writes itself through its own marshaller; the null-safe calls only
                // matter if a list or item is null, which invoke does not allow.
                it.writeList(RESPONSE_FIELDS[1], nodes) { list, listItemWriter
                    ->
                    list?.forEach { listItemWriter.writeObject(it?.marshaller()) }
                }
                it.writeInt(RESPONSE_FIELDS[2], totalCount)
            }
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forList("nodes", "nodes", null, false, null),
                ResponseField.forInt("totalCount", "totalCount", null, false, null)
            )

            /**
             * Both the nodes list and each item in it are forced non-null, so a single null node
             * in the reply makes the whole parse fail. An empty list is fine and gives nodes =
             * emptyList().
             */
            operator fun invoke(reader: ResponseReader): Result = Result(
                __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                nodes = reader.readList<Node>(RESPONSE_FIELDS[1]) { reader ->
                    reader.readObject<Node> { reader -> Node(reader) }
                }!!.map { it!! },
                totalCount = reader.readInt(RESPONSE_FIELDS[2])!!
            )

            fun Mapper(): ResponseFieldMapper<Result> = ResponseFieldMapper { reader ->
                Result.invoke(reader)
            }

        }
    }

    /**
     * asWayPoint is non-null only when the node's __typename meets the WayPoint type condition;
     * otherwise only id and deletedAt are available.
     */
    data class Node(
        val __typename: String = "Node",
        val id: String,
        val deletedAt: Date?,
        val asWayPoint: AsWayPoint?
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
            it.writeString(RESPONSE_FIELDS[0], __typename)
            // The cast depends on index 1 having been built with forCustomType; moving entries in
            // RESPONSE_FIELDS would cause a ClassCastException here.
            it.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
            it.writeCustom(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField, deletedAt)
            // Writes nothing for the fragment when asWayPoint is null. When it is present, its
            // marshaller also writes id and deletedAt again, since AsWayPoint holds those fields
            // as well.
            it.writeFragment(asWayPoint?.marshaller())
        }

        companion object {
            /**
             * The fragment entry reuses the name __typename because the reader checks the type
             * condition against the response's type name before it reads the fragment.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forCustomType(
                    "id", "id", null, false,
                    CustomType.ID, null
                ),
                ResponseField.forCustomType(
                    "deletedAt", "deletedAt", null,
                    true, CustomType.INSTANT, null
                ),
                ResponseField.forFragment(
                    "__typename", "__typename",
                    listOf(ResponseField.Condition.typeCondition(arrayOf("WayPoint")))
                )
            )

            /**
             * id and __typename are required; deletedAt stays nullable, matching its optional flag
             * true, so a live way point parses with deletedAt = null.
             */
            operator fun invoke(reader: ResponseReader): Node = Node(
                __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                id = reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!,
                deletedAt = reader.readCustomType<Date>(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField),
                asWayPoint = reader.readFragment<AsWayPoint>(RESPONSE_FIELDS[3]) { reader ->
                    AsWayPoint(reader)
                }
            )

            fun Mapper(): ResponseFieldMapper<Node> = ResponseFieldMapper { reader -> Node.invoke(reader) }
        }
    }

    /**
     * Common shape for fragment views of a node; AsWayPoint is the only implementation in this
     * query.
     */
    interface NodeNode {
        fun marshaller(): ResponseFieldMarshaller
    }

    /**
     * Holds the flattened WayPoint fields: id and deletedAt come from the enclosing node
     * selection, and the rest come from the inline fragment in QUERY_DOCUMENT.
     */
    data class AsWayPoint(
        val __typename: String = "WayPoint",
        val id: String,
        val deletedAt: Date?,
        val userId: UUID,
        val routeId: UUID,
        val latitude: Double,
        val longitude: Double,
        val order: Int,
        val createdAt: Date,
        val updatedAt: Date
    ) : NodeNode {
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
            it.writeString(RESPONSE_FIELDS[0], __typename)
            it.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
            it.writeCustom(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField, deletedAt)
            it.writeCustom(RESPONSE_FIELDS[3] as ResponseField.CustomTypeField, userId)
            it.writeCustom(RESPONSE_FIELDS[4] as ResponseField.CustomTypeField, routeId)
            it.writeDouble(RESPONSE_FIELDS[5], latitude)
            it.writeDouble(RESPONSE_FIELDS[6], longitude)
            it.writeInt(RESPONSE_FIELDS[7], order)
            it.writeCustom(RESPONSE_FIELDS[8] as ResponseField.CustomTypeField, createdAt)
            it.writeCustom(RESPONSE_FIELDS[9] as ResponseField.CustomTypeField, updatedAt)
        }

        companion object {
            /**
             * Indices 0 to 9 here must stay in step with both marshaller and invoke; only
             * deletedAt is declared optional.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forCustomType(
                    "id", "id", null, false, CustomType.ID,
                    null
                ),
                ResponseField.forCustomType(
                    "deletedAt", "deletedAt", null, true,
                    CustomType.INSTANT, null
                ),
                ResponseField.forCustomType(
                    "userId", "userId", null, false, CustomType.UUID,
                    null
                ),
                ResponseField.forCustomType(
                    "routeId", "routeId", null, false, CustomType.UUID,
                    null
                ),
                ResponseField.forDouble("latitude", "latitude", null, false, null),
                ResponseField.forDouble("longitude", "longitude", null, false, null),
                ResponseField.forInt("order", "order", null, false, null),
                ResponseField.forCustomType(
                    "createdAt", "createdAt", null, false,
                    CustomType.INSTANT, null
                ),
                ResponseField.forCustomType(
                    "updatedAt", "updatedAt", null, false,
                    CustomType.INSTANT, null
                )
            )

            /**
             * Every field except deletedAt is forced non-null, so a WayPoint reply that lacks
             * userId, routeId, coordinates, order or timestamps fails the whole parse.
             */
            operator fun invoke(reader: ResponseReader): AsWayPoint = AsWayPoint(
                __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                id = reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!,
                deletedAt = reader.readCustomType<Date>(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField),
                userId = reader.readCustomType<UUID>(RESPONSE_FIELDS[3] as ResponseField.CustomTypeField)!!,
                routeId = reader.readCustomType<UUID>(RESPONSE_FIELDS[4] as ResponseField.CustomTypeField)!!,
                latitude = reader.readDouble(RESPONSE_FIELDS[5])!!,
                longitude = reader.readDouble(RESPONSE_FIELDS[6])!!,
                order = reader.readInt(RESPONSE_FIELDS[7])!!,
                createdAt = reader.readCustomType<Date>(RESPONSE_FIELDS[8] as ResponseField.CustomTypeField)!!,
                updatedAt = reader.readCustomType<Date>(RESPONSE_FIELDS[9] as ResponseField.CustomTypeField)!!
            )

            fun Mapper(): ResponseFieldMapper<AsWayPoint> = ResponseFieldMapper { reader
                -> AsWayPoint.invoke(reader) }
        }
    }

    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        // A LinkedHashMap keeps entries in declaration order, and the map only gets a key when its
        // Input is defined. For example, with only search = Input.fromNullable("dock") defined,
        // the map is {search=dock}.
        override fun valueMap(): Map<String, Any?> = LinkedHashMap<String, Any?>().also { result -> if (search.defined) result["search"] =
            search.value }.also { result -> if (skip.defined) result["skip"] = skip.value }.also { result ->
            if (limit.defined) result["limit"] = limit.value }.also { result -> if (sortBy.defined)
            result["sortBy"] = sortBy.value }.also { result -> if (direction.defined) result["direction"] = direction.value }.also { result ->
            if (includingDeleted.defined) result["includingDeleted"] = includingDeleted.value }.also { result ->
            if (includingAllOwners.defined) result["includingAllOwners"] = includingAllOwners.value }.also { result ->
            if (ownerId.defined) result["ownerId"] = ownerId.value }

        // Mirrors valueMap, with the same skip-when-absent rule, but writes typed JSON values for
        // the request body.
        override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller {
            if (search.defined) it.writeString("search", search.value)
            if (skip.defined) it.writeInt("skip", skip.value)
            if (limit.defined) it.writeInt("limit", limit.value)
            if (sortBy.defined) it.writeString("sortBy", sortBy.value)
            // Sends the enum's raw string, or an explicit null when direction is defined with a
            // null value.
            if (direction.defined) it.writeString("direction",
                direction.value?.run { rawValue })
            if (includingDeleted.defined) it.writeBoolean("includingDeleted",
                includingDeleted.value)
            if (includingAllOwners.defined) it.writeBoolean("includingAllOwners",
                includingAllOwners.value)
            // Goes through the UUID custom scalar adapter instead of writing a plain string, so
            // the adapters passed to composeRequestBody control how it is encoded.
            if (ownerId.defined) it.writeCustom("ownerId", CustomType.UUID, ownerId.value)
        }
    }

    companion object {
        /**
         * Fixed id string returned by operationId(); the query text itself is in QUERY_DOCUMENT.
         */
        const val OPERATION_ID: String =
            "7ae0b032b72ceb3230c7669f0f95d90d2b509222f460e8350baf3ff8b98ede1f"

        /**
         * ${'$'} produces a literal dollar sign inside the Kotlin template, trimMargin removes the
         * leading pipes, and the minifier compacts the whitespace. Field names and the fragment
         * here must match the RESPONSE_FIELDS arrays above, or the readers will look for keys the
         * reply does not contain.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
            """
            |query ListWayPoints(${'$'}search: String, ${'$'}skip: Int, ${'$'}limit: Int, ${'$'}sortBy: String, ${'$'}direction: SortOrder = ASC, ${'$'}includingDeleted: Boolean, ${'$'}includingAllOwners: Boolean, ${'$'}ownerId: UUID) {
            |  result: list(type: WayPoint, search: ${'$'}search, skip: ${'$'}skip, limit: ${'$'}limit, sortBy: ${'$'}sortBy, direction: ${'$'}direction, includingDeleted: ${'$'}includingDeleted, includingAllOwners: ${'$'}includingAllOwners, ownerId: ${'$'}ownerId) {
            |    __typename
            |    nodes {
            |      __typename
            |      id
            |      ... on WayPoint {
            |        userId
            |        routeId
            |        latitude
            |        longitude
            |        order
            |        createdAt
            |        updatedAt
            |      }
            |      deletedAt
            |    }
            |    totalCount
            |  }
            |}
            """.trimMargin()
        )

        /**
         * The name reported by name(); it matches the operation name in QUERY_DOCUMENT.
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "ListWayPoints"
        }
    }
}
