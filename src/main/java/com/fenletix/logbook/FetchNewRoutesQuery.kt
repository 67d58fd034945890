/*
 * Builds and decodes a GraphQL query that asks the server for items of type Route changed since a
 * given instant, paged by skip and limit. The data class holds the three variables, and its
 * variables object exposes them both as a plain map and as a marshaller that writes since through
 * the INSTANT custom scalar. Requests are composed by OperationRequestBodyComposer from this
 * operation. Responses go back through SimpleOperationResponseParser, which uses
 * responseFieldMapper to call Data.invoke, then Result.invoke for the connection, Node.invoke for
 * each list item and AsRoute.invoke when a node matches Route. Each nested class pairs a
 * RESPONSE_FIELDS array with an invoke reader and a marshaller writer that index it in the same
 * order.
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
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import com.fenletix.logbook.type.CustomType
import okio.BufferedSource
import java.util.Date

data class FetchNewRoutesQuery(
    val since: Date,
    val skip: Int,
    val limit: Int
) : Query<FetchNewRoutesQuery.Data, FetchNewRoutesQuery.Data, Operation.Variables> {
    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        // Keys match the $since, $skip and $limit names declared in QUERY_DOCUMENT and the
        // variableName entries in Data's argument map. A new map is built on every call.
        override fun valueMap(): Map<String, Any> {
            val result = mutableMapOf<String, Any>()
            result["since"] = since
            result["skip"] = skip
            result["limit"] = limit
            return result
        }

        // since is written as CustomType.INSTANT, so the ScalarTypeAdapters given at compose time
        // decide how the Date is encoded. skip and limit are written as plain ints.
        override fun marshaller(): InputFieldMarshaller {
            return InputFieldMarshaller { writer ->
                writer.writeCustom("since", CustomType.INSTANT, since)
                writer.writeInt("skip", skip)
                writer.writeInt("limit", limit)
            }
        }
    }

    /**
     * Wraps the bytes in an okio Buffer so that both ByteString overloads end in the
     * BufferedSource parse below.
     */
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<FetchNewRoutesQuery.Data> =
            parse(Buffer().write(byteString), scalarTypeAdapters)

    /**
     * Falls back to ScalarTypeAdapters.DEFAULT for the ID and INSTANT custom scalars.
     */
    override fun parse(byteString: ByteString): Response<FetchNewRoutesQuery.Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

    override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: ScalarTypeAdapters): ByteString =
            OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

    /**
     * Defaults to autoPersistQueries false and withQueryDocument true, so the request body carries
     * the full QUERY_DOCUMENT text.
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

    override fun variables(): Operation.Variables {
        return variables
    }

    /**
     * Every parse overload ends here, and the parser builds Data through this operation's
     * responseFieldMapper.
     */
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> {
        return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
    }

    override fun parse(source: BufferedSource): Response<Data> {
        return parse(source, ScalarTypeAdapters.DEFAULT)
    }

    override fun responseFieldMapper(): ResponseFieldMapper<Data> {
        return ResponseFieldMapper { reader -> Data.invoke(reader) }
    }

    /**
     * The query's data type and its result type are the same Data class, so the value is returned
     * unchanged.
     */
    override fun wrapData(data: Data?): Data? {
        return data
    }

    /**
     * Gives Node a common marshaller contract for its type-specific fragment. AsRoute implements
     * it.
     */
    interface NodeNode {
        fun marshaller(): ResponseFieldMarshaller
    }

    /**
     * Fields of a node whose __typename matched the inline "... on Route" fragment.
     */
    data class AsRoute(
        val __typename: String = "Route",
        val id: String,
        val deletedAt: Date?,
        val name: String,
        val description: String,
        val type: String,
        val createdAt: Date,
        val updatedAt: Date
    ) : NodeNode {
        /**
         * Writes fields in RESPONSE_FIELDS order. id, deletedAt, createdAt and updatedAt go
         * through custom type adapters, so those adapters must be able to write the values back.
         */
        override fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
                writer.writeCustom(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField, deletedAt)
                writer.writeString(RESPONSE_FIELDS[3], name)
                writer.writeString(RESPONSE_FIELDS[4], description)
                writer.writeString(RESPONSE_FIELDS[5], type)
                writer.writeCustom(RESPONSE_FIELDS[6] as ResponseField.CustomTypeField, createdAt)
                writer.writeCustom(RESPONSE_FIELDS[7] as ResponseField.CustomTypeField, updatedAt)
            }
        }

        companion object {
            /**
             * invoke and marshaller both address these entries by position 0 to 7, so any reorder
             * or insert must be made in both. deletedAt is the only entry marked nullable.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
                ResponseField.forCustomType("deletedAt", "deletedAt", null, true, CustomType.INSTANT, null),
                ResponseField.forString("name", "name", null, false, null),
                ResponseField.forString("description", "description", null, false, null),
                ResponseField.forString("type", "type", null, false, null),
                ResponseField.forCustomType("createdAt", "createdAt", null, false, CustomType.INSTANT, null),
                ResponseField.forCustomType("updatedAt", "updatedAt", null, false, CustomType.INSTANT, null)
            )

            /**
             * Non-null fields use !! or a non-null cast. A missing id, name, description, type or
             * timestamp therefore throws during parsing instead of giving a partial object.
             */
            fun invoke(reader: ResponseReader): AsRoute {
                return AsRoute(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    id = reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField) as String ,
                    deletedAt = reader.readCustomType(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField) as Date?,
                    name = reader.readString(RESPONSE_FIELDS[3])!! ,
                    description = reader.readString(RESPONSE_FIELDS[4])!! ,
                    type = reader.readString(RESPONSE_FIELDS[5])!! ,
                    createdAt = reader.readCustomType<Date>(RESPONSE_FIELDS[6] as ResponseField.CustomTypeField) as Date,
                    updatedAt = reader.readCustomType<Date>(RESPONSE_FIELDS[7] as ResponseField.CustomTypeField) as Date
                )
            }

            /**
             * Wraps invoke as a ResponseFieldMapper for callers that need the mapper form.
             */
            fun Mapper(): ResponseFieldMapper<AsRoute> {
                return ResponseFieldMapper { reader -> AsRoute.invoke(reader) }
            }
        }
    }

    /**
     * One entry of the nodes list. It holds the fields shared by every node, plus asRoute, which
     * is filled only when the node is a Route.
     */
    data class Node(
        val __typename: String = "Node",
        val id: String,
        val deletedAt: Date?,
        val asRoute: AsRoute?
    ) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
                writer.writeCustom(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField, deletedAt)
                // asRoute is written as a fragment merged into this same object, not as a nested
                // field.
                writer.writeFragment(asRoute?.marshaller())
            }
        }

        companion object {
            /**
             * The fourth entry is a fragment field with a type condition of Route. readFragment
             * uses it to decide whether to run AsRoute.invoke.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
                ResponseField.forCustomType("deletedAt", "deletedAt", null, true, CustomType.INSTANT, null),
                ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("Route"))))
            )

            /**
             * AsRoute.invoke reads from the same object as the outer fields. For a Route node, id
             * and deletedAt are read twice: once into Node and once into asRoute.
             */
            fun invoke(reader: ResponseReader): Node {
                return Node(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    id = reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField) as String,
                    deletedAt = reader.readCustomType(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField) as Date?,
                    asRoute = reader.readFragment(RESPONSE_FIELDS[3], { r -> AsRoute.invoke(r) }) as AsRoute?
                )
            }

            fun Mapper(): ResponseFieldMapper<Node> {
                return ResponseFieldMapper { reader -> Node.invoke(reader) }
            }
        }
    }

    /**
     * The connection object returned under the alias result. It holds one page of nodes plus
     * totalCount.
     */
    data class Result(
        val __typename: String = "SimpleConnection",
        val nodes: List<Node?>,
        val totalCount: Int
    ) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                // value is the nodes list itself. Each element is written as an object through
                // Node.marshaller, and a null element passes a null marshaller.
                writer.writeList(RESPONSE_FIELDS[1], nodes) { value, listItemWriter ->
                    value?.forEach { aHangarRouteFragment ->
                        listItemWriter.writeObject(aHangarRouteFragment?.marshaller())
                    }
                }
                writer.writeInt(RESPONSE_FIELDS[2], totalCount)
            }
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forList("nodes", "nodes", null, false, null),
                ResponseField.forInt("totalCount", "totalCount", null, false, null)
            )

            /**
             * nodes is required, so a missing list throws on !!. Single items may be null, because
             * readObject is called once for each item. The trailing map copies the items into a
             * new List.
             */
            fun invoke(reader: ResponseReader): Result {
                return Result(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    nodes = reader.readList(RESPONSE_FIELDS[1]) { listItemReader ->
                        listItemReader.readObject { reader -> Node.invoke(reader) }
                    }!!.map { it },
                    totalCount = reader.readInt(RESPONSE_FIELDS[2])!!
                )
            }

            fun Mapper(): ResponseFieldMapper<Result> {
                return ResponseFieldMapper { reader -> Result.invoke(reader) }
            }
        }
    }

    /**
     * Top-level response data keyed by the alias result. result is nullable, so a null fetchNew
     * field parses to Data with result set to null.
     */
    data class Data(
        val result: Result?
    ) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeObject(RESPONSE_FIELDS[0], result?.marshaller())
            }
        }

        companion object {
            /**
             * The response name result and the field name fetchNew match the alias in
             * QUERY_DOCUMENT. The argument map records type as the literal Route. since, skip and
             * limit point at operation variables by name, and those names match the keys in
             * valueMap.
             */
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forObject("result", "fetchNew", mapOf<String, Any>(
                        "type" to "Route",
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
             * Parsing starts here for every response. A null result object skips Result.invoke
             * altogether.
             */
            fun invoke(reader: ResponseReader): Data {
                return Data(
                    result = reader.readObject(RESPONSE_FIELDS[0]) { reader -> Result.invoke(reader) }
                        )
            }

            fun Mapper(): ResponseFieldMapper<Data> {
                return ResponseFieldMapper { reader -> Data.invoke(reader) }
            }
        }
    }

    companion object {
        /**
         * Returned by operationId() and handed to the request composer together with this
         * operation.
         */
        const val OPERATION_ID: String = "a51475f26fa2ab276e0430d2ec9d391384d719ee0829dfa861a558e1cc915664"

        /**
         * Minified once when the companion is initialised. The query declares since as Instant!,
         * which matches the INSTANT custom type used by the marshaller. The readers look fields up
         * by response name, so the selection order here need not match RESPONSE_FIELDS.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
            """
            |query FetchNewRoutes(${'$'}since: Instant!, ${'$'}skip: Int!, ${'$'}limit: Int!) {
            |  result: fetchNew(type: Route, since: ${'$'}since, skip: ${'$'}skip, limit: ${'$'}limit) {
            |    __typename
            |    nodes {
            |      __typename
            |      id
            |      ... on Route {
            |        name
            |        description
            |        type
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
         * Matches the operation name FetchNewRoutes declared in QUERY_DOCUMENT.
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String {
                return "FetchNewRoutes"
            }
        }
    }
}
