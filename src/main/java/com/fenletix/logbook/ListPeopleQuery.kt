/*
 * Describes the ListPeople GraphQL query for the Apollo client. It holds eight optional variables,
 * builds the request body from them, and parses the JSON response into a tree of Data, Result,
 * Node and optional AsPerson objects. Parsing works as a chain: SimpleOperationResponseParser
 * calls responseFieldMapper, which starts Data.invoke. That call reads the aliased "result"
 * object, each list item in "nodes", and the Person fragment, each step through its class's own
 * RESPONSE_FIELDS. Each marshaller walks the same field arrays in reverse, writing an object back
 * out, and the variables object turns only defined inputs into request variables.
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
import com.fenletix.logbook.type.Gender
import com.fenletix.logbook.type.SortOrder
import okio.BufferedSource
import java.io.IOException
import java.util.Date
import java.util.UUID

/**
 * Every input defaults to Input.absent(), so a plain ListPeopleQuery() sends no variables at all.
 * Because this is a data class, two queries with equal inputs compare equal.
 */
data class ListPeopleQuery(
    val search: Input<String> = Input.absent(),
    val skip: Input<Int> = Input.absent(),
    val limit: Input<Int> = Input.absent(),
    val sortBy: Input<String> = Input.absent(),
    val direction: Input<SortOrder> = Input.absent(),
    val includingDeleted: Input<Boolean> = Input.absent(),
    val includingAllOwners: Input<Boolean> = Input.absent(),
    val ownerId: Input<UUID> = Input.absent()
) :
        Query<ListPeopleQuery.Data, ListPeopleQuery.Data, Operation.Variables> {
    /**
     * Wraps the bytes in an okio Buffer so that all parsing runs through the BufferedSource
     * overload further down.
     */
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<ListPeopleQuery.Data> =
            parse(Buffer().write(byteString), scalarTypeAdapters)

    override fun parse(byteString: ByteString): Response<ListPeopleQuery.Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

    /**
     * Apollo's OperationRequestBodyComposer builds the JSON body from this operation, its
     * variables and its document. The two flags decide whether the persisted-query extension is
     * added and whether the query text is sent.
     */
    override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: ScalarTypeAdapters): ByteString =
            OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

    /**
     * Defaults to sending the full query document without persisted-query data.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString = composeRequestBody(false, true, scalarTypeAdapters)

    override fun composeRequestBody(): ByteString = composeRequestBody(ScalarTypeAdapters.DEFAULT)

    override fun operationId(): String = OPERATION_ID

    override fun queryDocument(): String = QUERY_DOCUMENT

    /**
     * Data is used both as the operation's raw data and its wrapped form, so it is returned as is.
     */
    override fun wrapData(data: Data?): Data? = data

    override fun variables(): Operation.Variables = variables

    override fun name(): OperationName = OPERATION_NAME

    /**
     * Root mapper that the response parser calls to turn the top-level "data" object into Data.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> {
        return ResponseFieldMapper { responseReader -> Data.invoke(responseReader) }
    }

    /**
     * Can throw IOException while reading the source; parse errors and GraphQL errors are handled
     * by SimpleOperationResponseParser.
     */
    @Throws(IOException::class)
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters):
            Response<Data> =
            SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

    @Throws(IOException::class)
    override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

    /**
     * Common type for node shapes that can write themselves back out; AsPerson is its only
     * implementation in this file.
     */
    interface NodeNode {
        fun marshaller(): ResponseFieldMarshaller
    }

    /**
     * Person-specific fields of a list node. It is filled only when the node's __typename matches
     * the "Person" type condition in Node.
     */
    data class AsPerson(
        val __typename: String = "Person",
        val id: String,
        val deletedAt: Date?,
        val userId: UUID,
        val firstName: String,
        val lastName: String,
        val gender: Gender,
        val birthday: Date?,
        val createdAt: Date,
        val updatedAt: Date
    ) : NodeNode {
        /**
         * The writes must follow the order and index of RESPONSE_FIELDS, and fields cast to
         * CustomTypeField must stay at custom-type positions. Otherwise the cast throws
         * ClassCastException.
         */
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
            writer.writeCustom(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField, deletedAt)
            writer.writeCustom(RESPONSE_FIELDS[3] as ResponseField.CustomTypeField, userId)
            writer.writeString(RESPONSE_FIELDS[4], firstName)
            writer.writeString(RESPONSE_FIELDS[5], lastName)
            // The enum is written by its rawValue string, the same form that invoke reads back
            // with readString.
            writer.writeString(RESPONSE_FIELDS[6], gender.rawValue)
            writer.writeCustom(RESPONSE_FIELDS[7] as ResponseField.CustomTypeField, birthday)
            writer.writeCustom(RESPONSE_FIELDS[8] as ResponseField.CustomTypeField, createdAt)
            writer.writeCustom(RESPONSE_FIELDS[9] as ResponseField.CustomTypeField, updatedAt)
        }

        companion object {
            /**
             * The fourth argument of each entry marks whether the field may be null. Only
             * deletedAt and birthday are nullable, and they match the two nullable properties.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forCustomType(
                    "id", "id", null, false, CustomType.ID, null),
                ResponseField.forCustomType(
                    "deletedAt", "deletedAt", null, true, CustomType.INSTANT, null),
                ResponseField.forCustomType(
                    "userId", "userId", null, false, CustomType.UUID, null),
                ResponseField.forString("firstName", "firstName", null, false, null),
                ResponseField.forString("lastName", "lastName", null, false, null), ResponseField.forEnum(
                    "gender", "gender", null, false, null),
                ResponseField.forCustomType(
                    "birthday", "birthday", null, true, CustomType.LOCALDATE, null),
                ResponseField.forCustomType(
                    "createdAt", "createdAt", null, false, CustomType.INSTANT, null),
                ResponseField.forCustomType(
                    "updatedAt", "updatedAt", null, false, CustomType.INSTANT, null))

            /**
             * Reads every field from the same reader as the enclosing node. Because of that, id is
             * read both here and in Node.
             */
            operator fun invoke(
                reader: ResponseReader
            ): AsPerson = reader.run {
                val __typename = readString(RESPONSE_FIELDS[0])
                val id = readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)
                val deletedAt =
                        readCustomType<Date>(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField)
                val userId = readCustomType<UUID>(RESPONSE_FIELDS[3] as ResponseField.CustomTypeField)
                val firstName = readString(RESPONSE_FIELDS[4])
                val lastName = readString(RESPONSE_FIELDS[5])
                // A null gender fails at the `!!` with NullPointerException before safeValueOf
                // runs.
                val gender = Gender.safeValueOf(readString(RESPONSE_FIELDS[6])!!)
                val birthday =
                        readCustomType<Date>(RESPONSE_FIELDS[7] as ResponseField.CustomTypeField)
                val createdAt = readCustomType<Date>(RESPONSE_FIELDS[8] as ResponseField.CustomTypeField)
                val updatedAt = readCustomType<Date>(RESPONSE_FIELDS[9] as ResponseField.CustomTypeField)
                // Each `!!` throws NullPointerException if the server omits a non-null field or
                // sends null for it; deletedAt and birthday may be null.
                AsPerson(
                    __typename = __typename!!,
                    id = id!!,
                    deletedAt = deletedAt,
                    userId = userId!!,
                    firstName = firstName!!,
                    lastName = lastName!!,
                    gender = gender,
                    birthday = birthday,
                    createdAt = createdAt!!,
                    updatedAt = updatedAt!!
                )
            }

            fun Mapper(): ResponseFieldMapper<AsPerson> = ResponseFieldMapper { responseReader -> AsPerson(responseReader) }
        }
    }

    /**
     * One item of the result's nodes list: the fields common to every node type, plus the Person
     * fragment when the node is a Person.
     */
    data class Node(
        val __typename: String = "Node",
        val id: String,
        val deletedAt: Date?,
        val asPerson: AsPerson?
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
            writer.writeCustom(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField, deletedAt)
            // If asPerson is null, a null marshaller is passed, so no Person fields are written.
            writer.writeFragment(asPerson?.marshaller())
        }

        companion object {
            /**
             * The fragment entry is matched by __typename and carries a type condition for
             * "Person". The reader therefore only builds the fragment for nodes whose type is
             * Person.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
                ResponseField.forCustomType(
                    "deletedAt", "deletedAt", null, true, CustomType.INSTANT, null),
                ResponseField.forFragment("__typename", "__typename", listOf(
                    ResponseField.Condition.typeCondition(arrayOf("Person")))))

            operator fun invoke(
                reader: ResponseReader
            ): Node = reader.run {
                val __typename = readString(RESPONSE_FIELDS[0])
                val id = readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)
                val deletedAt =
                        readCustomType<Date>(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField)
                // Returns null when the node's __typename fails the Person condition. For example,
                // a node of another type gives Node(asPerson = null) that still has id and
                // deletedAt.
                val asPerson = readFragment<AsPerson>(RESPONSE_FIELDS[3], { reader ->
                    AsPerson(reader)
                })
                Node(
                    __typename = __typename!!,
                    id = id!!,
                    deletedAt = deletedAt,
                    asPerson = asPerson
                )
            }

            fun Mapper(): ResponseFieldMapper<Node> = ResponseFieldMapper { responseReader -> Node(responseReader) }
        }
    }

    /**
     * The paged connection returned by the list field: the nodes on this page plus totalCount.
     */
    data class Result(
        val __typename: String = "CommonConnection",
        val nodes: List<Node>,
        val totalCount: Int
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            // Each node is written as a nested object through its own marshaller, in list order.
            writer.writeList(RESPONSE_FIELDS[1], nodes) { value, listItemWriter ->
                value?.forEach { listItemWriter.writeObject(it?.marshaller()) }
            }
            writer.writeInt(RESPONSE_FIELDS[2], totalCount)
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forList("nodes", "nodes", null, false, null),
                ResponseField.forInt("totalCount", "totalCount", null, false, null))

            operator fun invoke(reader: ResponseReader): Result = reader.run {
                val __typename = readString(RESPONSE_FIELDS[0])
                // Each list item is read as an object and mapped through Node.invoke.
                val nodes = readList<Node>(RESPONSE_FIELDS[1]) { listItemReader ->
                    listItemReader.readObject({ reader ->
                        Node(reader)
                    })
                }
                val totalCount = readInt(RESPONSE_FIELDS[2])
                // The `!!` on nodes and on each element makes a missing list, or a null item,
                // throw instead of producing an empty or partial list.
                Result(
                    __typename = __typename!!,
                    nodes = nodes!!.map { it!! },
                    totalCount = totalCount!!
                )
            }

            fun Mapper(): ResponseFieldMapper<Result> = ResponseFieldMapper { responseReader -> Result(responseReader) }
        }
    }

    /**
     * Root of the response; the query's only selected field is the aliased list call.
     */
    data class Data(val result: Result) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeObject(RESPONSE_FIELDS[0], result.marshaller())
        }

        companion object {
            /**
             * The response name is "result" and the schema field is "list". The type argument is
             * fixed to "Person", and every other argument is bound to a query variable of the same
             * name, so values come from the variables map at request time.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forObject("result", "list", mapOf(Pair("type", "Person"),
                        Pair("search", mapOf(
                        Pair("kind", "Variable"),
                        Pair("variableName", "search")
                    )),
                        Pair("skip", mapOf(
                        Pair("kind", "Variable"),
                        Pair("variableName", "skip")
                    )),
                        Pair("limit", mapOf(
                        Pair("kind", "Variable"),
                        Pair("variableName", "limit")
                    )),
                        Pair("sortBy", mapOf(
                        Pair("kind", "Variable"),
                        Pair("variableName", "sortBy")
                    )),
                        Pair("direction", mapOf(
                        Pair("kind", "Variable"),
                        Pair("variableName", "direction")
                    )),
                        Pair("includingDeleted", mapOf(
                        Pair("kind", "Variable"),
                        Pair("variableName", "includingDeleted")
                    )),
                        Pair("includingAllOwners", mapOf(
                        Pair("kind", "Variable"),
                        Pair("variableName", "includingAllOwners")
                    )),
                        Pair("ownerId", mapOf(
                        Pair("kind", "Variable"),
                        Pair("variableName", "ownerId")
                    ))), false, null))

            operator fun invoke(reader: ResponseReader): Data = reader.run {
                val result = readObject<Result>(RESPONSE_FIELDS[0], { reader ->
                    Result(reader)
                })
                // The result field is marked non-null, so a missing result throws here.
                Data(result = result!!)
            }

            fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { responseReader -> Data(responseReader) }
        }
    }

    companion object {
        /**
         * Minified before use, so the text sent and returned by queryDocument has collapsed
         * whitespace. The `${'$'}` pieces insert literal dollar signs for GraphQL variable names.
         * direction defaults to ASC in the document, so the server applies ASC when that variable
         * is left out.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
            "query ListPeople(${'$'}search: String, ${'$'}skip: Int," +
                    " ${'$'}limit: Int, ${'$'}sortBy: String, ${'$'}direction: SortOrder = ASC," +
                    " ${'$'}includingDeleted: Boolean, ${'$'}includingAllOwners: Boolean, ${'$'}ownerId: UUID)" +
                    " {\n  result: list(type: Person, search: ${'$'}search, skip: ${'$'}skip, limit: ${'$'}limit," +
                    " sortBy: ${'$'}sortBy, direction: ${'$'}direction, includingDeleted: ${'$'}includingDeleted," +
                    " includingAllOwners: ${'$'}includingAllOwners, ownerId: ${'$'}ownerId) {\n" +
                    "    __typename\n    nodes {\n      __typename\n      id\n      ... on Person {\n" +
                    "        userId\n        firstName\n        lastName\n        gender\n        birthday\n" +
                    "        createdAt\n        updatedAt\n      }\n      deletedAt\n    }\n    totalCount\n  }\n}")

        /**
         * Returned by operationId() as this operation's identifier.
         */
        const val OPERATION_ID: String =
                "4d0eb41da671e6e71f0bccc22390a568e5a3a02b42753eb04c79900be602249a"

        /**
         * The operation name "ListPeople" must match the name declared in QUERY_DOCUMENT.
         */
        val OPERATION_NAME: OperationName = object : OperationName { override fun name() = "ListPeople" }
    }

    /**
     * Built once per query object and excluded from Java serialization. Its methods read the
     * constructor inputs each time they are called.
     */
    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        // Adds a key only when its Input is defined. For example, ListPeopleQuery(limit =
        // Input.fromNullable(20)) gives {"limit": 20}, while Input.fromNullable(null) gives a
        // "limit" key mapped to null. An absent input adds no key.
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

        // Writes the same defined inputs as valueMap into the JSON "variables" object. An input
        // that is defined but null is written as an explicit null, which differs from leaving it
        // out.
        override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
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
                // The enum is sent by its rawValue; a null direction writes null, so the
                // document's ASC default does not apply in that case.
                writer.writeString("direction", direction.value?.rawValue)
            }
            if (includingDeleted.defined) {
                writer.writeBoolean("includingDeleted", includingDeleted.value)
            }
            if (includingAllOwners.defined) {
                writer.writeBoolean("includingAllOwners", includingAllOwners.value)
            }
            if (ownerId.defined) {
                // The UUID is serialized through the adapter registered for CustomType.UUID in the
                // ScalarTypeAdapters given when the body is composed.
                writer.writeCustom("ownerId", CustomType.UUID, ownerId.value)
            }
        }
    }
}
