/*
 * Builds a paged, filterable GraphQL query for API keys and turns the JSON reply into typed Kotlin
 * objects. The query's eight optional arguments are held as Input values, and the anonymous
 * variables object sends only the defined ones, both as a map and through a marshaller. Request
 * bodies combine the minified QUERY_DOCUMENT with those variables. Every parse overload ends in
 * SimpleOperationResponseParser, which calls responseFieldMapper and so Data.invoke. Parsing then
 * goes from Data to Result to each Node, and AsApiKey is filled only for ApiKey nodes; each type's
 * marshaller writes its fields back in the order of its RESPONSE_FIELDS array.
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
import com.fenletix.logbook.type.SortOrder
import okio.BufferedSource
import java.util.Date
import java.util.UUID

/**
 * Each argument defaults to Input.absent(), which leaves it out of the variables entirely, while a
 * defined Input holding null is still sent as an explicit null. As a data class, two queries built
 * with equal arguments compare equal.
 */
data class ListApiKeysQuery(
        val search: Input<String> = Input.absent(),
        val skip: Input<Int> = Input.absent(),
        val limit: Input<Int> = Input.absent(),
        val sortBy: Input<String> = Input.absent(),
        val direction: Input<SortOrder> = Input.absent(),
        val includingDeleted: Input<Boolean> = Input.absent(),
        val includingAllOwners: Input<Boolean> = Input.absent(),
        val ownerId: Input<UUID> = Input.absent()
) : Query<ListApiKeysQuery.Data, ListApiKeysQuery.Data, Operation.Variables> {
    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        // Adds a key only for defined inputs, so an absent skip produces no "skip" entry while a
        // defined null produces "skip" mapped to null; direction stays a SortOrder enum here,
        // unlike in the marshaller.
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

        // Writes the same defined-only set as valueMap, in the same order, when the request body
        // is composed.
        override fun marshaller(): InputFieldMarshaller {
            return InputFieldMarshaller { writer ->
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
                    // The enum goes out as its rawValue string; when direction is absent, the ASC
                    // default declared in QUERY_DOCUMENT applies instead.
                    writer.writeString("direction", direction.value?.rawValue)
                }
                if (includingDeleted.defined) {
                    writer.writeBoolean("includingDeleted", includingDeleted.value)
                }
                if (includingAllOwners.defined) {
                    writer.writeBoolean("includingAllOwners", includingAllOwners.value)
                }
                if (ownerId.defined) {
                    // Serialized through whatever adapter the ScalarTypeAdapters given to
                    // composeRequestBody registers for CustomType.UUID.
                    writer.writeCustom("ownerId", CustomType.UUID, ownerId.value)
                }
            }
        }
    }

    /**
     * Wraps the bytes in an okio Buffer so that the BufferedSource overload below does the actual
     * parsing.
     */
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<ListApiKeysQuery.Data> =
            parse(Buffer().write(byteString), scalarTypeAdapters)

    override fun parse(byteString: ByteString): Response<ListApiKeysQuery.Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

    /**
     * autoPersistQueries decides whether the body carries a persisted-query extension built from
     * operationId(), and withQueryDocument decides whether the full QUERY_DOCUMENT text is
     * included.
     */
    override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: ScalarTypeAdapters): ByteString =
            OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

    /**
     * Picks no persisted-query extension and the full document: composeRequestBody() goes to
     * composeRequestBody(DEFAULT), which calls compose(this, false, true, DEFAULT).
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString = composeRequestBody(false, true, scalarTypeAdapters)

    override fun composeRequestBody(): ByteString = composeRequestBody(ScalarTypeAdapters.DEFAULT)

    override fun operationId(): String = OPERATION_ID

    override fun queryDocument(): String = QUERY_DOCUMENT

    override fun name(): OperationName = OPERATION_NAME

    override fun variables(): Operation.Variables = variables

    /**
     * Data serves as both the parsed type and the wrapped type, so it is returned unchanged.
     */
    override fun wrapData(data: Data?): Data? = data

    /**
     * The response parser uses this mapper to build Data from the top-level data object of the
     * reply.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> =
            ResponseFieldMapper { Data.invoke(it) }

    /**
     * Every parse overload ends here, with this operation passed in so that its
     * responseFieldMapper drives the mapping.
     */
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
            SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

    override fun parse(source: BufferedSource): Response<Data> =
            parse(source, ScalarTypeAdapters.DEFAULT)

    /**
     * Implemented by AsApiKey, the fragment type that a Node carries in this query.
     */
    interface NodeNode {
        fun marshaller(): ResponseFieldMarshaller
    }

    /**
     * One item of the nodes list; asApiKey is set only when the item's __typename meets the ApiKey
     * type condition, and is null otherwise.
     */
    data class Node(
            val __typename: String = "Node",
            val id: String,
            val deletedAt: Date?,
            val asApiKey: AsApiKey?
    ) {
        /**
         * Writes the shared fields first, then merges the fragment's fields into the same object.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
            writer.writeCustom(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField, deletedAt)
            writer.writeFragment(asApiKey?.marshaller())
        }

        companion object {
            /**
             * Both marshaller and invoke address these fields by index, so inserting a field
             * shifts every later index. Entry 3 is the ApiKey fragment, selected by __typename.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forString("__typename", "__typename", null, false, null),
                    ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
                    ResponseField.forCustomType("deletedAt", "deletedAt", null, true, CustomType.INSTANT, null),
                    ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("ApiKey"))))
            )

            /**
             * __typename and id must be present, since the !! and the cast to String throw if
             * either is null; deletedAt may be null.
             */
            operator fun invoke(reader: ResponseReader): Node = Node(
                    reader.readString(RESPONSE_FIELDS[0])!!,
                    reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField) as String,
                    reader.readCustomType<Date>(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField),
                    reader.readFragment<AsApiKey>(RESPONSE_FIELDS[3]) { AsApiKey.invoke(it) }
            )

            fun Mapper(): ResponseFieldMapper<Node> = ResponseFieldMapper { Node.invoke(it) }
        }
    }

    /**
     * Fields of the ApiKey fragment. id and deletedAt repeat Node's fields because the fragment
     * reads from the same response object.
     */
    data class AsApiKey(
            val __typename: String = "ApiKey",
            val id: String,
            val deletedAt: Date?,
            val userId: UUID,
            val name: String,
            val key: String,
            val createdAt: Date,
            val updatedAt: Date
    ) : NodeNode {
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
            writer.writeCustom(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField, deletedAt)
            writer.writeCustom(RESPONSE_FIELDS[3] as ResponseField.CustomTypeField, userId)
            writer.writeString(RESPONSE_FIELDS[4], name)
            writer.writeString(RESPONSE_FIELDS[5], key)
            writer.writeCustom(RESPONSE_FIELDS[6] as ResponseField.CustomTypeField, createdAt)
            writer.writeCustom(RESPONSE_FIELDS[7] as ResponseField.CustomTypeField, updatedAt)
        }

        companion object {
            /**
             * Only deletedAt is nullable; the other seven entries are non-null, which matches the
             * !! and the non-null casts in invoke.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forString("__typename", "__typename", null, false, null),
                    ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
                    ResponseField.forCustomType("deletedAt", "deletedAt", null, true, CustomType.INSTANT, null),
                    ResponseField.forCustomType("userId", "userId", null, false, CustomType.UUID, null),
                    ResponseField.forString("name", "name", null, false, null),
                    ResponseField.forString("key", "key", null, false, null),
                    ResponseField.forCustomType("createdAt", "createdAt", null, false, CustomType.INSTANT, null),
                    ResponseField.forCustomType("updatedAt", "updatedAt", null, false, CustomType.INSTANT, null)
            )

            /**
             * A missing userId, name, key, createdAt or updatedAt makes a cast or !! throw while
             * this node is being read.
             */
            operator fun invoke(reader: ResponseReader): AsApiKey = AsApiKey(
                    reader.readString(RESPONSE_FIELDS[0])!!,
                    reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField) as String,
                    reader.readCustomType<Date>(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField),
                    reader.readCustomType<UUID>(RESPONSE_FIELDS[3] as ResponseField.CustomTypeField) as UUID,
                    reader.readString(RESPONSE_FIELDS[4])!!,
                    reader.readString(RESPONSE_FIELDS[5])!!,
                    reader.readCustomType<Date>(RESPONSE_FIELDS[6] as ResponseField.CustomTypeField) as Date,
                    reader.readCustomType<Date>(RESPONSE_FIELDS[7] as ResponseField.CustomTypeField) as Date
            )

            fun Mapper(): ResponseFieldMapper<AsApiKey> =
                    ResponseFieldMapper { AsApiKey.invoke(it) }
        }
    }

    /**
     * One page of the listing. totalCount is read separately from nodes, so it need not equal
     * nodes.size.
     */
    data class Result(
            val __typename: String = "CommonConnection",
            val nodes: List<Node>,
            val totalCount: Int
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            // Each Node is written as a nested object through its own marshaller.
            writer.writeList(RESPONSE_FIELDS[1], nodes, { item, listItemWriter ->
                item?.forEach {
                    listItemWriter.writeObject(it?.marshaller())
                }
            })
            writer.writeInt(RESPONSE_FIELDS[2], totalCount)
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forString("__typename", "__typename", null, false, null),
                    ResponseField.forList("nodes", "nodes", null, false, null),
                    ResponseField.forInt("totalCount", "totalCount", null, false, null)
            )

            /**
             * Both the list and every element in it must be non-null; a null entry in nodes throws
             * from map { it!! }.
             */
            operator fun invoke(reader: ResponseReader): Result = Result(
                    reader.readString(RESPONSE_FIELDS[0])!!,
                    reader.readList<Node>(RESPONSE_FIELDS[1]) { listItemReader -> listItemReader.readObject<Node> { Node.invoke(it) } }!!.map { it!! },
                    reader.readInt(RESPONSE_FIELDS[2]) as Int
            )

            fun Mapper(): ResponseFieldMapper<Result> = ResponseFieldMapper { Result.invoke(it) }
        }
    }

    data class Data(
            val result: Result
    ) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeObject(RESPONSE_FIELDS[0], result.marshaller())
        }

        companion object {
            /**
             * Response name "result" aliases the server field "list". The arguments map mirrors
             * the query document: type is fixed to ApiKey and every other argument refers to the
             * variable of the same name.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forObject("result", "list", mutableMapOf<String, Any?>("type" to "ApiKey", "search" to mutableMapOf<String, Any?>("kind" to "Variable", "variableName" to "search"), "skip" to mutableMapOf<String, Any?>("kind" to "Variable", "variableName" to "skip"), "limit" to mutableMapOf<String, Any?>("kind" to "Variable", "variableName" to "limit"), "sortBy" to mutableMapOf<String, Any?>("kind" to "Variable", "variableName" to "sortBy"), "direction" to mutableMapOf<String, Any?>("kind" to "Variable", "variableName" to "direction"), "includingDeleted" to mutableMapOf<String, Any?>("kind" to "Variable", "variableName" to "includingDeleted"), "includingAllOwners" to mutableMapOf<String, Any?>("kind" to "Variable", "variableName" to "includingAllOwners"), "ownerId" to mutableMapOf<String, Any?>("kind" to "Variable", "variableName" to "ownerId")), false, null)
            )

            /**
             * result is required, so a null result throws from the !! here.
             */
            operator fun invoke(reader: ResponseReader): Data = Data(
                    reader.readObject<Result>(RESPONSE_FIELDS[0]) { Result.invoke(it) }!!
            )

            fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { Data.invoke(it) }
        }
    }

    companion object {
        /**
         * Returned by name(), and matches the operation name declared in QUERY_DOCUMENT.
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "ListApiKeys"
        }

        /**
         * Minified once, when the companion object is initialised. deletedAt is requested outside
         * the ApiKey fragment, so it is asked for on every node whatever its type.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
                "query ListApiKeys(\$search: String, \$skip: Int, \$limit: Int, \$sortBy: String, \$direction: SortOrder = ASC, \$includingDeleted: Boolean, \$includingAllOwners: Boolean, \$ownerId: UUID) {\n" +
                        "  result: list(type: ApiKey, search: \$search, skip: \$skip, limit: \$limit, sortBy: \$sortBy, direction: \$direction, includingDeleted: \$includingDeleted, includingAllOwners: \$includingAllOwners, ownerId: \$ownerId) {\n" +
                        "    __typename\n" +
                        "    nodes {\n" +
                        "      __typename\n" +
                        "      id\n" +
                        "      ... on ApiKey {\n" +
                        "        userId\n" +
                        "        name\n" +
                        "        key\n" +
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
         * Returned by operationId(); it is a fixed constant and does not depend on the query's
         * arguments.
         */
        const val OPERATION_ID: String = "10b2f0080ed78037d20fe60494d518fb9a2db6d7cf6a322969f7e89285665647"
    }
}
