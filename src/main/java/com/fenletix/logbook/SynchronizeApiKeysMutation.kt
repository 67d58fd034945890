/*
 * Defines an Apollo GraphQL mutation that sends a list of ApiKeySync inputs to the server's
 * synchronizeApiKeys field and turns the reply into a list of API key records. Callers build it
 * from the items list, and variables() exposes that list in two ways: as a map, and as a
 * marshaller that writes each item into the "items" array. The request body is built by
 * OperationRequestBodyComposer from the minified query document, the operation id and the name
 * kept in the companion object. Replies go through SimpleOperationResponseParser, which uses
 * responseFieldMapper to build Data. Data then reads each list element into a Result using
 * positional RESPONSE_FIELDS descriptors.
 */
package com.fenletix.logbook

import okio.Buffer
import okio.ByteString
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import com.fenletix.logbook.type.ApiKeySync
import com.fenletix.logbook.type.CustomType
import okio.BufferedSource
import java.io.IOException
import java.util.Date

data class SynchronizeApiKeysMutation(val items: List<ApiKeySync>) : Mutation<SynchronizeApiKeysMutation.Data, SynchronizeApiKeysMutation.Data, Operation.Variables> {
    /**
     * Wraps the bytes in a new okio Buffer so that the BufferedSource overload does the actual
     * parsing.
     */
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<SynchronizeApiKeysMutation.Data> =
            parse(Buffer().write(byteString), scalarTypeAdapters)

    override fun parse(byteString: ByteString): Response<SynchronizeApiKeysMutation.Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

    override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: ScalarTypeAdapters): ByteString =
            OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

    /**
     * Uses defaults of no automatic persisted queries and including the full query document in the
     * body.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString = composeRequestBody(false, true, scalarTypeAdapters)

    override fun composeRequestBody(): ByteString = composeRequestBody(ScalarTypeAdapters.DEFAULT)

    override fun operationId(): String = OPERATION_ID

    override fun queryDocument(): String = QUERY_DOCUMENT

    override fun name(): OperationName = OPERATION_NAME

    override fun variables(): Operation.Variables = variables

    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        // Builds a new map on each call, and the value is the same items list the mutation holds.
        override fun valueMap(): Map<String, Any> {
            val result = mutableMapOf<String, Any>()
            result["items"] = items
            return result
        }

        // Writes the items in list order, and each ApiKeySync supplies its own marshaller, so that
        // type decides each object's shape. An empty list writes an empty array, which the
        // [ApiKeySync!]! variable type accepts.
        override fun marshaller(): InputFieldMarshaller {
            return InputFieldMarshaller { writer ->
                writer.writeList("items", object : InputFieldWriter.ListWriter {
                    override fun write(listItemWriter: InputFieldWriter.ListItemWriter) {
                        for (item in items) {
                            listItemWriter.writeObject(item.marshaller())
                        }
                    }
                })
            }
        }
    }

    /**
     * The parsed and wrapped data types are both Data here, so the value passes through unchanged,
     * null included.
     */
    override fun wrapData(data: Data?): Data? {
        return data
    }

    override fun responseFieldMapper(): ResponseFieldMapper<Data> {
        return ResponseFieldMapper<Data>()
                { reader -> Data(reader) }
    }

    @Throws(IOException::class)
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> {
        return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
    }

    @Throws(IOException::class)
    override fun parse(source: BufferedSource): Response<Data> {
        return parse(source, ScalarTypeAdapters.DEFAULT)
    }

    /**
     * __typename defaults to "ApiKey" only for instances built in code, because parsing always
     * fills it from the response.
     */
    data class Result(
            val __typename: String = "ApiKey",
            val id: String,
            val name: String,
            val key: String,
            val createdAt: Date,
            val updatedAt: Date,
            val deletedAt: Date?) {
        /**
         * Uses the same descriptors, in the same order, as the reader in invoke, which keeps
         * writing and reading symmetric. The id and the three timestamps go through custom scalar
         * adapters.
         */
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], this.__typename)
                writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, this.id)
                writer.writeString(RESPONSE_FIELDS[2], this.name)
                writer.writeString(RESPONSE_FIELDS[3], this.key)
                writer.writeCustom(RESPONSE_FIELDS[4] as ResponseField.CustomTypeField, this.createdAt)
                writer.writeCustom(RESPONSE_FIELDS[5] as ResponseField.CustomTypeField, this.updatedAt)
                writer.writeCustom(RESPONSE_FIELDS[6] as ResponseField.CustomTypeField, this.deletedAt)
            }
        }

        companion object {
            /**
             * Order matters because marshaller and invoke reach fields by index, so inserting a
             * field shifts every later index. Only deletedAt is declared nullable, through the
             * true fourth argument.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forString("__typename", "__typename", null, false, null),
                    ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
                    ResponseField.forString("name", "name", null, false, null),
                    ResponseField.forString("key", "key", null, false, null),
                    ResponseField.forCustomType("createdAt", "createdAt", null, false, CustomType.INSTANT, null),
                    ResponseField.forCustomType("updatedAt", "updatedAt", null, false, CustomType.INSTANT, null),
                    ResponseField.forCustomType("deletedAt", "deletedAt", null, true, CustomType.INSTANT, null))

            /**
             * Every field except deletedAt is force-unwrapped, so a null for any of them in the
             * response throws a NullPointerException.
             */
            operator fun invoke(reader: ResponseReader): Result {
                return Result(
                        __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                        id = reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!,
                        name = reader.readString(RESPONSE_FIELDS[2])!!,
                        key = reader.readString(RESPONSE_FIELDS[3])!!,
                        createdAt = reader.readCustomType<Date>(RESPONSE_FIELDS[4] as ResponseField.CustomTypeField)!!,
                        updatedAt = reader.readCustomType<Date>(RESPONSE_FIELDS[5] as ResponseField.CustomTypeField)!!,
                        deletedAt = reader.readCustomType<Date>(RESPONSE_FIELDS[6] as ResponseField.CustomTypeField))
            }

            fun Mapper(): ResponseFieldMapper<Result> {
                return ResponseFieldMapper<Result>
                { reader -> invoke(reader) }
            }
        }
    }

    data class Data(val result: List<Result>) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller {
            // A null element inside the list is passed on as writeObject(null).
            return ResponseFieldMarshaller { writer -> writer.writeList(RESPONSE_FIELDS[0], result, { v, listItemWriter -> v?.forEach { listItemWriter.writeObject(it?.marshaller()) } }) }
        }

        companion object {
            /**
             * The alias "result" maps to the server field synchronizeApiKeys. The argument map
             * tells Apollo to take the items argument from the operation variable named items.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forList("result", "synchronizeApiKeys",
                    mapOf("items" to mapOf("kind" to "Variable", "variableName" to "items")), false, null))

            operator fun invoke(reader: ResponseReader): Data {
                return Data(
                        result = reader.readList(RESPONSE_FIELDS[0], object : ResponseReader.ListReader<Result> {
                            override fun read(listItemReader: ResponseReader.ListItemReader): Result {
                                return listItemReader.readObject(object : ResponseReader.ObjectReader<Result> {
                                    override fun read(reader: ResponseReader): Result {
                                        return Result(reader)
                                    }
                                })
                            }
                        })!!.map { it!! })
            }

            fun Mapper(): ResponseFieldMapper<Data> {
                return ResponseFieldMapper<Data>
                { reader -> invoke(reader) }
            }
        }
    }

    companion object {
        /**
         * Returned by operationId() as this operation's fixed identifier. It should change
         * together with the query document it stands for.
         */
        const val OPERATION_ID: String = "83ede1f4d45e966dc64dc061e9c64de29d52b8bedc7dba3ae5a3de8f32c7999b"
        /**
         * trimMargin strips each line up to its "|", and ${'$'} emits a literal dollar sign so
         * $items is not read as a Kotlin template. minify then compacts the whitespace.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
                """mutation SynchronizeApiKeys(${'$'}items: [ApiKeySync!]!) {
          |  result: synchronizeApiKeys(items: ${'$'}items) {
          |    __typename
          |    id
          |    name
          |    key
          |    createdAt
          |    updatedAt
          |    deletedAt
          |  }
          |}
        """.trimMargin())
        /**
         * Returned by name(), and it matches the operation name declared in the query document.
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String {
                return "SynchronizeApiKeys"
            }
        }
    }
}
