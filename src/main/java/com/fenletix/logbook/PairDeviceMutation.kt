/*
 * Defines a GraphQL mutation that sends an email and password to the server's pairDevice field and
 * reads back one nullable string, aliased as result. Request bodies are built by
 * OperationRequestBodyComposer from this object, which supplies the minified query document, the
 * operation name and a variables object that writes both strings. Every parse overload ends in
 * SimpleOperationResponseParser, which builds Data through responseFieldMapper. Data reads and
 * writes the same single RESPONSE_FIELDS entry, so the alias in the query text, the parser and the
 * marshaller must stay in step.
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
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import okio.BufferedSource

data class PairDeviceMutation(val email: String, val password: String) :
    Mutation<PairDeviceMutation.Data, PairDeviceMutation.Data, Operation.Variables> {

    /**
     * Wraps the bytes in an okio Buffer so that the BufferedSource overload does the actual
     * parsing.
     */
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<PairDeviceMutation.Data> =
            parse(Buffer().write(byteString), scalarTypeAdapters)

    override fun parse(byteString: ByteString): Response<PairDeviceMutation.Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

    override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: ScalarTypeAdapters): ByteString =
            OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

    /**
     * Defaults to no automatic persisted queries and includes the full query document.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString = composeRequestBody(false, true, scalarTypeAdapters)

    override fun composeRequestBody(): ByteString = composeRequestBody(ScalarTypeAdapters.DEFAULT)

    override fun operationId(): String = OPERATION_ID
    override fun queryDocument(): String = QUERY_DOCUMENT
    /**
     * The operation's data and its wrapped data are the same type, so the value passes through
     * unchanged.
     */
    override fun wrapData(data: Data?): Data? = data
    override fun variables(): Operation.Variables = variables
    override fun name(): OperationName = OPERATION_NAME
    override fun responseFieldMapper(): ResponseFieldMapper<Data> = object : ResponseFieldMapper<Data> {
        override fun map(reader: ResponseReader): Data = Data(reader)
    }

    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
        SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

    override fun parse(source: BufferedSource): Response<Data> =
        parse(source, ScalarTypeAdapters.DEFAULT)

    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        // Both valueMap and the marshaller must use the keys email and password, which match the
        // $email and $password variables in QUERY_DOCUMENT.
        override fun valueMap(): Map<String, Any> = mutableMapOf<String, Any>().also {
            it["email"] = email
            it["password"] = password
        }

        override fun marshaller(): InputFieldMarshaller = object : InputFieldMarshaller {
            override fun marshal(writer: InputFieldWriter) {
                writer.writeString("email", email)
                writer.writeString("password", password)
            }
        }
    }

    data class Data(val result: String?) : Operation.Data {

        override fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller {
                it.writeString(RESPONSE_FIELDS[0], result)
            }
        }

        companion object {
            /**
             * The response name result is the alias used in the query, and pairDevice is the real
             * field. The argument map binds its inputs to the two variables, and true marks the
             * field as optional, so it may be null.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString(
                    "result",
                    "pairDevice",
                    mapOf("email" to mapOf("kind" to "Variable", "variableName" to "email"), "password" to
                            mapOf("kind" to "Variable", "variableName" to "password")),
                    true,
                    null
                )
            )

            fun Mapper(): ResponseFieldMapper<Data> = object : ResponseFieldMapper<Data> {
                override fun map(reader: ResponseReader): Data = Data(reader)
            }

            /**
             * Reads the result key, so a null or missing value yields Data(null).
             */
            operator fun invoke(reader: ResponseReader): Data = Data(reader.readString(RESPONSE_FIELDS[0]))
        }

    }

    companion object {
        const val OPERATION_ID = "3b6a5481fd71c5fa1525bdb212a3705d671a6d33b712ac40ea7b736646207e1f"
        /**
         * ${"$"} puts a literal dollar sign into the raw string. The text is minified once, when
         * the companion object is initialized.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
            """
            mutation PairDevice(${"$"}email: String!, ${"$"}password: String!) {
              result: pairDevice(email: ${"$"}email, password: ${"$"}password)
            }
            """.trimIndent()
        )

        /**
         * The returned name must match the operation name PairDevice declared in QUERY_DOCUMENT.
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "PairDevice"
        }
    }
}
