/*
 * Builds and decodes a GraphQL query that lists points of interest through a generic `list` field,
 * with optional search, paging, sorting, deletion and owner filters. The eight constructor `Input`
 * values feed the `variables` object, which turns them into a value map and a marshaller for the
 * request body; `QUERY_DOCUMENT` and `OPERATION_ID` complete that request. A response flows
 * through `parse` into `SimpleOperationResponseParser`, which calls `responseFieldMapper`, and
 * from there down `Data`, `Result`, `Node` and `AsPointOfInterest`, each reading fields by
 * position from its own `RESPONSE_FIELDS` array. Each of those types also has a marshaller that
 * writes the same fields back in the same order.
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
import com.apollographql.apollo.api.internal.ResponseWriter
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import com.fenletix.logbook.type.CustomType
import com.fenletix.logbook.graphql.type.PoiIcon
import com.fenletix.logbook.type.SortOrder
import java.io.IOException
import java.util.Date
import java.util.UUID
import okio.BufferedSource

/**
 * Every argument defaults to `Input.absent()`, so a caller sets only the filters it needs and the
 * rest are left out of the variables entirely. `Data` serves as both the raw and the wrapped
 * result type.
 */
data class ListPointsOfInterestQuery(
    val search: Input<String> = Input.absent(),
    val skip: Input<Int> = Input.absent(),
    val limit: Input<Int> = Input.absent(),
    val sortBy: Input<String> = Input.absent(),
    val direction: Input<SortOrder> = Input.absent(),
    val includingDeleted: Input<Boolean> = Input.absent(),
    val includingAllOwners: Input<Boolean> = Input.absent(),
    val ownerId: Input<UUID> = Input.absent()
) : Query<ListPointsOfInterestQuery.Data, ListPointsOfInterestQuery.Data, Operation.Variables> {
    /**
     * Wraps the bytes in an okio `Buffer` so the `BufferedSource` overload below does the actual
     * parsing.
     */
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<ListPointsOfInterestQuery.Data> =
            parse(Buffer().write(byteString), scalarTypeAdapters)

    /**
     * Uses `ScalarTypeAdapters.DEFAULT`, so any custom scalars such as `UUID` or `INSTANT` are
     * decoded with whatever adapters that default holds.
     */
    override fun parse(byteString: ByteString): Response<ListPointsOfInterestQuery.Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

    /**
     * Hands the whole operation to the library composer, which reads `operationId()`,
     * `queryDocument()` and `variables()` from this instance.
     */
    override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: ScalarTypeAdapters): ByteString =
            OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

    /**
     * Defaults to no persisted-query mode and to sending the full query document.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString = composeRequestBody(false, true, scalarTypeAdapters)

    override fun composeRequestBody(): ByteString = composeRequestBody(ScalarTypeAdapters.DEFAULT)

    override fun operationId(): String {
        return OPERATION_ID
    }

    override fun queryDocument(): String {
        return QUERY_DOCUMENT
    }

    override fun name(): OperationName {
        return OPERATION_NAME
    }

    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        // Only inputs marked defined get a key. An input that is defined but holds null still
        // produces an entry with a null value, which differs from leaving the key out.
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

        // Writes the same defined-only set of fields as `valueMap`, but typed: strings, ints and
        // booleans directly, the enum as its raw string, and the owner id through the UUID
        // custom-scalar adapter.
        override fun marshaller() = InputFieldMarshaller { writer ->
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
                // A defined but null direction writes null. When direction is absent, the `= ASC`
                // default in the query document applies on the server side.
                writer.writeString("direction", direction.value?.rawValue)
            }

            if (includingDeleted.defined) {
                writer.writeBoolean("includingDeleted", includingDeleted.value)
            }

            if (includingAllOwners.defined) {
                writer.writeBoolean("includingAllOwners", includingAllOwners.value)
            }

            if (ownerId.defined) {
                // The conversion of the `UUID` to its wire form depends on the adapter registered
                // for `CustomType.UUID`.
                writer.writeCustom("ownerId", CustomType.UUID, ownerId.value)
            }
        }
    }

    override fun variables(): Operation.Variables = variables

    /**
     * The parser uses this mapper to build the top-level `Data` from the response reader.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper {
        Data(it)
    }

    @Throws(IOException::class)
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> {
        return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
    }

    @Throws(IOException::class)
    override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

    /**
     * Returns the data unchanged, because the wrapped type and the data type are the same.
     */
    override fun wrapData(data: Data?) = data

    /**
     * Holds the single aliased field `result`, whose value is the connection returned by the
     * server.
     */
    data class Data(val result: Result) : Operation.Data {
        override fun marshaller() = ResponseFieldMarshaller { writer ->
            writer.writeObject(RESPONSE_FIELDS[0], result.marshaller())
        }

        companion object {
            /**
             * Response name `result` aliases server field `list`. The `type` argument is the
             * literal `PointOfInterest`, while every other argument is a variable reference
             * resolved from `variables()`. The field is declared non-nullable.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forObject("result", "list", mapOf<String, Any>(
                    "type" to "PointOfInterest",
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
                ), false, null)
            )

            /**
             * Reads the `result` object and delegates its fields to `Result.invoke`.
             */
            operator fun invoke(reader: ResponseReader): Data {
                val result = reader.readObject<Result>(RESPONSE_FIELDS[0]) { reader ->
                    Result(reader)
                }
                // A null `result`, for example when the server returned only errors for this
                // field, throws a `NullPointerException` here.
                return Data(result!!)
            }

            /**
             * Returns a mapper equivalent to `responseFieldMapper()`, so `Data` can be read
             * without a query instance.
             */
            fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper {
                Data(it)
            }
        }
    }

    /**
     * The `__typename` default is used only when a `Result` is built by hand; `invoke` always
     * passes the value that was read.
     */
    data class Result(
        val __typename: String = "CommonConnection",
        val nodes: List<Node?>,
        val totalCount: Int
    ) {
        fun marshaller() = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            // Null entries in `nodes` are written as null objects, keeping list positions aligned
            // with the source.
            writer.writeList(RESPONSE_FIELDS[1], nodes) { list, listItemWriter ->
                list?.forEach { value ->
                    listItemWriter.writeObject(value?.marshaller())
                }
            }

            writer.writeInt(RESPONSE_FIELDS[2], totalCount)
        }

        companion object {
            /**
             * Indexes 0 to 2 here must stay in step with both `marshaller` and `invoke`, which
             * refer to the fields only by position.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null,
                    false, null),
                ResponseField.forList("nodes", "nodes", null, false,
                    null),
                ResponseField.forInt("totalCount", "totalCount", null,
                    false, null)
            )

            operator fun invoke(reader: ResponseReader): Result {
                val __typename = reader.readString(RESPONSE_FIELDS[0])
                // Each element is read as a `Node`. The element type is `Node?`, so a null entry
                // stays null in the list instead of failing.
                val nodes = reader.readList<Node>(RESPONSE_FIELDS[1]) { reader ->
                    reader.readObject<Node> { reader ->
                        Node(reader)
                    }
                }
                val totalCount = reader.readInt(RESPONSE_FIELDS[2])
                // Any of the three fields missing throws, because each is declared non-nullable.
                return Result(__typename!!, nodes!!, totalCount!!)
            }

            fun Mapper(): ResponseFieldMapper<Result> = ResponseFieldMapper {
                Result(it)
            }
        }
    }

    /**
     * One list entry. `asPointOfInterest` is filled only when the entry is a `PointOfInterest`, so
     * other node types keep just `id` and `deletedAt`.
     */
    data class Node(
        val __typename: String = "Node",
        val id: String,
        val deletedAt: Date?,
        val asPointOfInterest: AsPointOfInterest?
    ) {
        fun marshaller() = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            // The cast is needed because the array is typed as plain `ResponseField`. Index 1 must
            // stay a custom-type field, or the cast fails.
            writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
            writer.writeCustom(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField, deletedAt)
            // A null fragment writes nothing for the `PointOfInterest` fields.
            writer.writeFragment(asPointOfInterest?.marshaller())
        }

        companion object {
            /**
             * Index 3 is a fragment entry guarded by a type condition on `PointOfInterest`. It is
             * not a real response key, so the reader checks the node's `__typename` against it.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null,
                    false, null),
                ResponseField.forCustomType("id", "id", null, false,
                    CustomType.ID, null),
                ResponseField.forCustomType("deletedAt", "deletedAt",
                    null, true, CustomType.INSTANT, null),
                ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("PointOfInterest"))))
            )

            operator fun invoke(reader: ResponseReader): Node {
                val __typename = reader.readString(RESPONSE_FIELDS[0])
                val id = reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)
                val deletedAt = reader.readCustomType<Date>(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField)
                // For a node whose `__typename` is `PointOfInterest`, the nested reader reads the
                // fragment fields from the same JSON object. For any other type name, the result
                // is null.
                val asPointOfInterest = reader.readFragment<AsPointOfInterest>(RESPONSE_FIELDS[3]) { reader ->
                    AsPointOfInterest(reader)
                }
                // `deletedAt` and the fragment may be null; `__typename` and `id` are required.
                return Node(__typename!!, id!!, deletedAt, asPointOfInterest)
            }

            fun Mapper(): ResponseFieldMapper<Node> = ResponseFieldMapper {
                Node(it)
            }
        }
    }

    /**
     * Common contract for fragment types of a list node, so a node's fragment can be written back
     * through its own marshaller.
     */
    interface NodeNode {
        fun marshaller(): ResponseFieldMarshaller
    }

    /**
     * Carries `id` and `deletedAt` as well, read from the same node object, so they equal the
     * parent `Node` values.
     */
    data class AsPointOfInterest(
        val __typename: String = "PointOfInterest",
        val id: String,
        val deletedAt: Date?,
        val userId: UUID,
        val name: String,
        val group: String,
        val icon: PoiIcon,
        val description: String,
        val latitude: Double,
        val longitude: Double,
        val zoom: Double,
        val createdAt: Date,
        val updatedAt: Date
    ) : NodeNode {
        override fun marshaller() = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
            writer.writeCustom(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField, deletedAt)
            writer.writeCustom(RESPONSE_FIELDS[3] as ResponseField.CustomTypeField, userId)
            writer.writeString(RESPONSE_FIELDS[4], name)
            writer.writeString(RESPONSE_FIELDS[5], group)
            // The enum is written as its raw string, mirroring how `invoke` reads it back as a
            // string.
            writer.writeString(RESPONSE_FIELDS[6], icon.rawValue)
            writer.writeString(RESPONSE_FIELDS[7], description)
            writer.writeDouble(RESPONSE_FIELDS[8], latitude)
            writer.writeDouble(RESPONSE_FIELDS[9], longitude)
            writer.writeDouble(RESPONSE_FIELDS[10], zoom)
            writer.writeCustom(RESPONSE_FIELDS[11] as ResponseField.CustomTypeField, createdAt)
            writer.writeCustom(RESPONSE_FIELDS[12] as ResponseField.CustomTypeField, updatedAt)
        }

        companion object {
            /**
             * Positions 0 to 12 are shared by `marshaller` and `invoke`. Inserting a field means
             * shifting every later index in both places.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null,
                    false, null),
                ResponseField.forCustomType("id", "id", null, false,
                    CustomType.ID, null),
                ResponseField.forCustomType("deletedAt", "deletedAt",
                    null, true, CustomType.INSTANT, null),
                ResponseField.forCustomType("userId", "userId", null,
                    false, CustomType.UUID, null),
                ResponseField.forString("name", "name", null, false, null),
                ResponseField.forString("group", "group", null, false, null),
                ResponseField.forEnum("icon", "icon", null, false, null),
                ResponseField.forString("description", "description",
                    null, false, null),
                ResponseField.forDouble("latitude", "latitude", null,
                    false, null),
                ResponseField.forDouble("longitude", "longitude", null,
                    false, null),
                ResponseField.forDouble("zoom", "zoom", null, false,
                    null),
                ResponseField.forCustomType("createdAt", "createdAt",
                    null, false, CustomType.INSTANT, null),
                ResponseField.forCustomType("updatedAt", "updatedAt",
                    null, false, CustomType.INSTANT, null)
            )

            operator fun invoke(reader: ResponseReader): AsPointOfInterest {
                val __typename = reader.readString(RESPONSE_FIELDS[0])
                val id = reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)
                val deletedAt = reader.readCustomType<Date>(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField)
                val userId = reader.readCustomType<UUID>(RESPONSE_FIELDS[3] as ResponseField.CustomTypeField)
                val name = reader.readString(RESPONSE_FIELDS[4])
                val group = reader.readString(RESPONSE_FIELDS[5])
                // A missing `icon` throws at `!!` before conversion. Mapping of a string that is
                // not a known constant is left to `PoiIcon.safeValueOf`.
                val icon = PoiIcon.safeValueOf(reader.readString(RESPONSE_FIELDS[6])!!)
                val description = reader.readString(RESPONSE_FIELDS[7])
                val latitude = reader.readDouble(RESPONSE_FIELDS[8])
                val longitude = reader.readDouble(RESPONSE_FIELDS[9])
                val zoom = reader.readDouble(RESPONSE_FIELDS[10])
                val createdAt = reader.readCustomType<Date>(RESPONSE_FIELDS[11] as ResponseField.CustomTypeField)
                val updatedAt = reader.readCustomType<Date>(RESPONSE_FIELDS[12] as ResponseField.CustomTypeField)
                // All fields except `deletedAt` are required. For example, a point of interest
                // without `zoom` makes `zoom!!` throw, and the whole node fails to read.
                return AsPointOfInterest(__typename!!, id!!, deletedAt, userId!!, name!!, group!!, icon, description!!, latitude!!, longitude!!, zoom!!, createdAt!!, updatedAt!!)
            }

            fun Mapper(): ResponseFieldMapper<AsPointOfInterest> = ResponseFieldMapper {
                AsPointOfInterest(it)
            }
        }
    }

    companion object {
        /**
         * Returned by `operationId()`. The request composer can send it to identify the query when
         * `autoPersistQueries` is true.
         */
        const val OPERATION_ID =
            "a743b4294c1844dc465e64223b2d73e555ef991e76523a142d699eb577f340a0"

        /**
         * Minified once at class load. Because `$direction` has the default `ASC`, leaving
         * `direction` absent sorts ascending. The alias `result:` is why `Data` reads the response
         * key `result` rather than `list`.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
            "query ListPointsOfInterest(\$search: String, \$skip: Int, \$limit: Int, \$sortBy: String, \$direction: SortOrder = ASC, \$includingDeleted: Boolean, \$includingAllOwners: Boolean, \$ownerId: UUID) {\n" +
                "  result: list(type: PointOfInterest, search: \$search, skip: \$skip, limit: \$limit, sortBy: \$sortBy, direction: \$direction, includingDeleted: \$includingDeleted, includingAllOwners: \$includingAllOwners, ownerId: \$ownerId) {\n" +
                "    __typename\n" +
                "    nodes {\n" +
                "      __typename\n" +
                "      id\n" +
                "      ... on PointOfInterest {\n" +
                "        userId\n" +
                "        name\n" +
                "        group\n" +
                "        icon\n" +
                "        description\n" +
                "        latitude\n" +
                "        longitude\n" +
                "        zoom\n" +
                "        createdAt\n" +
                "        updatedAt\n" +
                "      }\n" +
                "      deletedAt\n" +
                "    }\n" +
                "    totalCount\n" +
                "  }\n" +
                "}"
        )

        /**
         * Returned by `name()`; this name must match the operation name written in
         * `QUERY_DOCUMENT`.
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String {
                return "ListPointsOfInterest"
            }
        }
    }
}
