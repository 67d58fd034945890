/*
 * Wraps one GraphQL mutation that inserts a single ApiKeyInput and returns the stored key's id and
 * timestamps, in the shape Apollo's runtime expects. Outgoing requests combine QUERY_DOCUMENT,
 * OPERATION_ID and the variables object, which serializes the constructor's item under the name
 * "item". Incoming bytes go through the parse overloads to SimpleOperationResponseParser, which
 * uses responseFieldMapper to build Data; Data then reads the aliased "result" object and hands it
 * to Result. Overloads without an adapters argument use ScalarTypeAdapters.DEFAULT.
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
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import com.fenletix.logbook.type.ApiKeyInput
import com.fenletix.logbook.type.CustomType
import java.io.IOException
import java.util.Date
import okio.BufferedSource

data class InsertApiKeyMutation(
    val item: ApiKeyInput
) : Mutation<InsertApiKeyMutation.Data, InsertApiKeyMutation.Data, Operation.Variables> {
    /**
     * Wrapping the bytes in a Buffer sends ByteString input down the same BufferedSource path as
     * the parse overloads below.
     */
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<InsertApiKeyMutation.Data> =
            parse(Buffer().write(byteString), scalarTypeAdapters)

    override fun parse(byteString: ByteString): Response<InsertApiKeyMutation.Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

    override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: ScalarTypeAdapters): ByteString =
            OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

    /**
     * Passes false for auto-persisting and true for including the query document, so the full
     * mutation text is sent.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString = composeRequestBody(false, true, scalarTypeAdapters)

    override fun composeRequestBody(): ByteString = composeRequestBody(ScalarTypeAdapters.DEFAULT)

    override fun operationId(): String = OPERATION_ID

    override fun queryDocument(): String = QUERY_DOCUMENT

    override fun name(): OperationName = OPERATION_NAME

    /**
     * Data serves as both the raw and the wrapped type, so it is returned unchanged.
     */
    override fun wrapData(data: Data?): Data? = data

    override fun variables(): Operation.Variables = variables

    override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { Data(it) }

    @Throws(IOException::class)
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
        SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

    @Throws(IOException::class)
    override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        // The map holds the item object itself, and the key must match the $item variable declared
        // in QUERY_DOCUMENT.
        override fun valueMap(): Map<String, Any> = mutableMapOf<String, Any>().apply {
            this["item"] = item
        }

        override fun marshaller(): InputFieldMarshaller =
                InputFieldMarshaller {
                    it.writeObject("item", item.marshaller())
                }
    }

    data class Data(val result: Result?) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller =
                ResponseFieldMarshaller {
                    // A null result writes a null object, which the nullable field at 78 permits.
                    it.writeObject(RESPONSE_FIELDS[0], this.result?.marshaller())
                }

        companion object {
            /**
             * "result" is the alias and "insertApiKey" is the server field; the argument map
             * points the item argument at the variable rather than at a literal value. The true
             * flag marks the field as optional.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forObject(
                    "result", "insertApiKey",
                    mapOf<String, Any>("item" to mapOf(
                        "kind" to "Variable",
                        "variableName" to "item"
                    )),
                    true,
                    null
            ))

            /**
             * readObject yields null when the response's result is null; otherwise it builds
             * Result from the nested reader.
             */
            operator fun invoke(reader: ResponseReader): Data =
                    Data(reader.readObject(RESPONSE_FIELDS[0]) {
                    Result(it)
                })

            fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { Data(it) }
        }
    }

    /**
     * The "ApiKey" default applies only to direct construction, because invoke always passes the
     * value it reads.
     */
    data class Result(
        val __typename: String = "ApiKey",
        val id: String,
        val createdAt: Date,
        val updatedAt: Date
    ) {
        fun marshaller(): ResponseFieldMarshaller =
                ResponseFieldMarshaller {
                    it.writeString(RESPONSE_FIELDS[0], this.__typename)
                    // The casts hold because entries 1 to 3 of RESPONSE_FIELDS are built with
                    // forCustomType.
                    it.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, this.id)
                    it.writeCustom(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField, this.createdAt)
                    it.writeCustom(RESPONSE_FIELDS[3] as ResponseField.CustomTypeField, this.updatedAt)
                }

        companion object {
            /**
             * Both the marshaller and invoke read these entries by index, so their order must stay
             * fixed.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forString("__typename",
                    "__typename", null, false, null),
                    ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
                    ResponseField.forCustomType("createdAt", "createdAt", null, false, CustomType.INSTANT,
                    null),
                    ResponseField.forCustomType("updatedAt", "updatedAt", null, false, CustomType.INSTANT,
                    null))

            /**
             * Every field is declared non-optional, so a missing value makes !! throw a
             * NullPointerException. Reading the INSTANT fields as Date assumes the adapters passed
             * to parse map that type to Date.
             */
            operator fun invoke(reader: ResponseReader): Result = Result(reader.readString(RESPONSE_FIELDS[0])!!,
                    reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!,
                    reader.readCustomType<Date>(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField)!!,
                    reader.readCustomType<Date>(RESPONSE_FIELDS[3] as ResponseField.CustomTypeField)!!)

            fun Mapper(): ResponseFieldMapper<Result> = ResponseFieldMapper { Result(it) }
        }
    }

    companion object {
        /**
         * Returned by operationId and identifies the operation when the query document is not
         * sent.
         */
        const val OPERATION_ID: String =
                "c55042fe52e9993fd45a88e06921f9c401d0c3895015ec41cc319b573b378856"

        /**
         * trimMargin strips the "|" prefixes, ${'$'} produces a literal $, and minify then removes
         * extra whitespace before the text is sent.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
                """
                |mutation InsertApiKey(${'$'}item: ApiKeyInput!) {
                |  result: insertApiKey(item: ${'$'}item) {
                |    __typename
                |    id
                |    createdAt
                |    updatedAt
                |  }
                |}
                """.trimMargin()
        )

        val OPERATION_NAME: OperationName = object : OperationName {
            // Matches the operation name InsertApiKey in QUERY_DOCUMENT.
            override fun name(): String = "InsertApiKey"
        }
    }
}
