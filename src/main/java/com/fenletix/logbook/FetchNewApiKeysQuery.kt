/*
 * Builds a paged GraphQL query for the `fetchNew` field with type ApiKey, and converts its
 * response between JSON and Kotlin objects. The query instance supplies variables, the document
 * text, an id and a name to the Apollo runtime. Its `composeRequestBody` overloads serialize these
 * into a request body. A response flows through `SimpleOperationResponseParser` into
 * `responseFieldMapper`, and from there through the reader-based `invoke` functions of `Data`,
 * `Result`, `Node` and `AsApiKey` in turn. In each nested class, reading and marshalling index the
 * same private `RESPONSE_FIELDS` array, so positions there must stay aligned with both code paths.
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
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.fenletix.logbook.type.CustomType
import java.io.IOException
import java.util.Date
import okio.BufferedSource

/**
 * The three constructor values are the only inputs: `valueMap` and the variables marshaller both
 * read them through `this@FetchNewApiKeysQuery`.
 */
data class FetchNewApiKeysQuery(
    val since: Date,
    val skip: Int,
    val limit: Int
) : Query<FetchNewApiKeysQuery.Data, FetchNewApiKeysQuery.Data, Operation.Variables> {
    /**
     * Marked transient so Java serialization of the query skips this anonymous object, which holds
     * a reference back to the enclosing query.
     */
    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        // Builds a new map on each call, with keys matching the `$since`, `$skip` and `$limit`
        // names in `QUERY_DOCUMENT`; `since` stays a raw `Date` here.
        override fun valueMap(): Map<String, Any?> {
            val result = mutableMapOf<String, Any?>()
            result["since"] = this@FetchNewApiKeysQuery.since
            result["skip"] = this@FetchNewApiKeysQuery.skip
            result["limit"] = this@FetchNewApiKeysQuery.limit
            return result
        }

        override fun marshaller(): InputFieldMarshaller {
            // The `Date` is written through whatever adapter the supplied `ScalarTypeAdapters`
            // holds for `CustomType.INSTANT`, while the two `Int` values are written directly.
            return InputFieldMarshaller { writer ->
                writer.writeCustom("since", CustomType.INSTANT, this@FetchNewApiKeysQuery.since)
                writer.writeInt("skip", this@FetchNewApiKeysQuery.skip)
                writer.writeInt("limit", this@FetchNewApiKeysQuery.limit)
            }
        }
    }

    /**
     * Wraps the bytes in an okio `Buffer` so parsing goes through the `BufferedSource` overload
     * below.
     */
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<FetchNewApiKeysQuery.Data> =
            parse(Buffer().write(byteString), scalarTypeAdapters)

    override fun parse(byteString: ByteString): Response<FetchNewApiKeysQuery.Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

    /**
     * Passes the request flags straight to `OperationRequestBodyComposer`, which reads
     * `variables()`, `queryDocument()`, `operationId()` and `name()` from this query.
     */
    override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: ScalarTypeAdapters): ByteString =
            OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

    /**
     * Defaults to a request that is not auto-persisted and carries the full query document.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString = composeRequestBody(false, true, scalarTypeAdapters)

    override fun composeRequestBody(): ByteString = composeRequestBody(ScalarTypeAdapters.DEFAULT)

    override fun queryDocument(): String = QUERY_DOCUMENT

    override fun variables(): Operation.Variables = variables

    override fun name(): OperationName = OPERATION_NAME

    /**
     * Entry point used by the parser: the top-level reader is handed to the `Data` companion's
     * `invoke`.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper {
        Data(it)
    }

    @Throws(IOException::class)
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
        SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

    @Throws(IOException::class)
    override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

    override fun operationId(): String = OPERATION_ID

    /**
     * `Data` serves as both the operation data and the wrapped result type, so no conversion is
     * needed.
     */
    override fun wrapData(data: FetchNewApiKeysQuery.Data?): FetchNewApiKeysQuery.Data? = data

    /**
     * `result` is nullable because its `ResponseField` is created with the optional flag set to
     * true.
     */
    data class Data(
        val result: Result?
    ) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeObject(RESPONSE_FIELDS[0], this@Data.result?.marshaller())
        }

        companion object {
            /**
             * `readObject` yields null when the `result` field is null; otherwise it builds a
             * `Result` from a nested reader.
             */
            operator fun invoke(reader: ResponseReader): Data = reader.run {
                val result = readObject<Result>(RESPONSE_FIELDS[0]) { reader ->
                    Result(reader)
                }
                Data(
                    result = result
                )
            }

            fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { invoke(it) }

            /**
             * Response name "result" is the alias, and "fetchNew" is the server field. "type" is
             * passed literally as "ApiKey", while each `Variable` entry names a key from
             * `valueMap`. These arguments mirror the call in `QUERY_DOCUMENT`.
             */
            private val RESPONSE_FIELDS = arrayOf<ResponseField>(
                ResponseField.forObject("result", "fetchNew", mapOf(
                    "type" to "ApiKey",
                    "since" to mapOf(
                        "kind" to "Variable",
                        "variableName" to "since"
                    ),
                    "skip" to mapOf(
                        "kind" to "Variable",
                        "variableName" to "skip"
                    ),
                    "limit" to mapOf(
                        "kind" to "Variable",
                        "variableName" to "limit"
                    )
                ), true, null)
            )
        }
    }

    /**
     * The `__typename` default applies only when a `Result` is constructed directly; the reader
     * path always passes the value it read.
     */
    data class Result(
        val __typename: String = "SimpleConnection",
        val nodes: List<Node?>,
        val totalCount: Int
    ) {
        /**
         * Each list element is written with its own marshaller, and a null node is written as
         * null.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@Result.__typename)
            writer.writeList(RESPONSE_FIELDS[1], this@Result.nodes) { value, listItemWriter ->
                value?.forEach { listItemWriter.writeObject(it?.marshaller()) }
            }
            writer.writeInt(RESPONSE_FIELDS[2], this@Result.totalCount)
        }

        companion object {
            /**
             * All three fields are declared non-optional, so the `!!` conversions throw
             * `NullPointerException` when the response lacks any of them. Individual list entries
             * may still be null, since they are typed `Node?`.
             */
            operator fun invoke(reader: ResponseReader): Result = reader.run {
                val __typename = readString(RESPONSE_FIELDS[0])
                val nodes = readList<Node>(RESPONSE_FIELDS[1]) { reader ->
                    reader.readObject<Node> { reader ->
                        Node(reader)
                    }
                }
                val totalCount = readInt(RESPONSE_FIELDS[2])
                Result(
                    __typename = __typename!!,
                    nodes = nodes!!,
                    totalCount = totalCount!!
                )
            }

            fun Mapper(): ResponseFieldMapper<Result> = ResponseFieldMapper { invoke(it) }

            private val RESPONSE_FIELDS = arrayOf<ResponseField>(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forList("nodes", "nodes", null, false, null),
                ResponseField.forInt("totalCount", "totalCount", null, false, null)
            )
        }
    }

    /**
     * `asApiKey` is filled only when the node's runtime type matches `ApiKey`, while `id` and
     * `deletedAt` are read for every node.
     */
    data class Node(
        val __typename: String = "Node",
        val id: String,
        val deletedAt: Date?,
        val asApiKey: AsApiKey?
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@Node.__typename)
            // The casts succeed because `forCustomType` builds `CustomTypeField` entries. They are
            // needed because the array is typed as plain `ResponseField`.
            writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, this@Node.id)
            writer.writeCustom(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField, this@Node.deletedAt)
            // Fragment fields are written into the same JSON object as the node's own fields; a
            // null `asApiKey` writes nothing extra.
            writer.writeFragment(this@Node.asApiKey?.marshaller())
        }

        companion object {
            /**
             * `deletedAt` is the only field read without `!!`, matching its optional flag in
             * `RESPONSE_FIELDS[2]`.
             */
            operator fun invoke(reader: ResponseReader): Node = reader.run {
                val __typename = readString(RESPONSE_FIELDS[0])
                val id = readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)
                val deletedAt = readCustomType<Date>(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField)
                // `RESPONSE_FIELDS[3]` carries a type condition on "ApiKey". For example, a node
                // whose `__typename` is "ApiKey" yields an `AsApiKey` read from the same object,
                // so its `id` equals `Node.id`. Any other type name gives null here.
                val asApiKey = readFragment<AsApiKey>(RESPONSE_FIELDS[3]) { reader ->
                    AsApiKey(reader)
                }
                Node(
                    __typename = __typename!!,
                    id = id!!,
                    deletedAt = deletedAt,
                    asApiKey = asApiKey
                )
            }

            fun Mapper(): ResponseFieldMapper<Node> = ResponseFieldMapper { invoke(it) }

            /**
             * Index 3 is the fragment entry, so its names are "__typename" rather than a real data
             * field.
             */
            private val RESPONSE_FIELDS = arrayOf<ResponseField>(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
                ResponseField.forCustomType("deletedAt", "deletedAt", null, true, CustomType.INSTANT, null),
                ResponseField.forFragment("__typename", "__typename", listOf(
                    ResponseField.Condition.typeCondition(arrayOf("ApiKey"))))
            )
        }
    }

    /**
     * Repeats `id` and `deletedAt` from `Node` because the fragment reader reads from the same
     * JSON object, along with the ApiKey-only fields.
     */
    data class AsApiKey(
        val __typename: String = "ApiKey",
        val id: String,
        val deletedAt: Date?,
        val name: String,
        val key: String,
        val createdAt: Date,
        val updatedAt: Date
    ) : NodeNode {
        /**
         * Writes fields in the same index order that the companion's `invoke` reads them.
         */
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@AsApiKey.__typename)
            writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, this@AsApiKey.id)
            writer.writeCustom(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField, this@AsApiKey.deletedAt)
            writer.writeString(RESPONSE_FIELDS[3], this@AsApiKey.name)
            writer.writeString(RESPONSE_FIELDS[4], this@AsApiKey.key)
            writer.writeCustom(RESPONSE_FIELDS[5] as ResponseField.CustomTypeField, this@AsApiKey.createdAt)
            writer.writeCustom(RESPONSE_FIELDS[6] as ResponseField.CustomTypeField, this@AsApiKey.updatedAt)
        }

        companion object {
            /**
             * `name`, `key`, `createdAt` and `updatedAt` are required, so a missing value throws
             * at the `!!`. `deletedAt` stays nullable.
             */
            operator fun invoke(reader: ResponseReader): AsApiKey = reader.run {
                val __typename = readString(RESPONSE_FIELDS[0])
                val id = readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)
                val deletedAt = readCustomType<Date>(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField)
                val name = readString(RESPONSE_FIELDS[3])
                val key = readString(RESPONSE_FIELDS[4])
                val createdAt = readCustomType<Date>(RESPONSE_FIELDS[5] as ResponseField.CustomTypeField)
                val updatedAt = readCustomType<Date>(RESPONSE_FIELDS[6] as ResponseField.CustomTypeField)
                AsApiKey(
                    __typename = __typename!!,
                    id = id!!,
                    deletedAt = deletedAt,
                    name = name!!,
                    key = key!!,
                    createdAt = createdAt!!,
                    updatedAt = updatedAt!!
                )
            }

            fun Mapper(): ResponseFieldMapper<AsApiKey> = ResponseFieldMapper { invoke(it) }

            private val RESPONSE_FIELDS = arrayOf<ResponseField>(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
                ResponseField.forCustomType("deletedAt", "deletedAt", null, true, CustomType.INSTANT, null),
                ResponseField.forString("name", "name", null, false, null),
                ResponseField.forString("key", "key", null, false, null),
                ResponseField.forCustomType("createdAt", "createdAt", null, false, CustomType.INSTANT, null),
                ResponseField.forCustomType("updatedAt", "updatedAt", null, false, CustomType.INSTANT, null)
            )
        }
    }

    /**
     * Requires only a marshaller; `AsApiKey` is the implementer shown here.
     */
    interface NodeNode {
        fun marshaller(): ResponseFieldMarshaller
    }

    companion object {
        /**
         * Opaque identifier string returned by `operationId()` and passed to the request composer.
         */
        const val OPERATION_ID: String =
                "43c2b55fbae6a76300db8c5c90c3fa251fb6377ddcafa3ad6d47552f410cf0df"

        /**
         * Minified once, when the companion initializes. Each `${'$'}` yields a literal dollar
         * sign inside the Kotlin raw string, so the variable names survive templating.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
            """
            query FetchNewApiKeys(${'$'}since: Instant!, ${'$'}skip: Int!, ${'$'}limit: Int!) {
              result: fetchNew(type: ApiKey, since: ${'$'}since, skip: ${'$'}skip, limit: ${'$'}limit) {
                __typename
                nodes {
                  __typename
                  id
                  ... on ApiKey {
                    name
                    key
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
         * Returns the same name that the query declares in `QUERY_DOCUMENT`.
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "FetchNewApiKeys"
        }
    }
}
