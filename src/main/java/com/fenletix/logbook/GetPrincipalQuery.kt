/*
 * Describes a GraphQL query that fetches the roles of the principal for a given device name, and
 * turns the reply into typed objects. The device name is the only variable. It goes into both the
 * value map and the input marshaller when a request body is built. The composeRequestBody
 * overloads all end in OperationRequestBodyComposer. Every parse overload ends in
 * SimpleOperationResponseParser, which uses responseFieldMapper to build Data, and Data in turn
 * reads Result through its RESPONSE_FIELDS.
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
import com.apollographql.apollo.api.internal.InputFieldWriter
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import okio.BufferedSource

data class GetPrincipalQuery(
        val deviceName: String
) : Query<GetPrincipalQuery.Data, GetPrincipalQuery.Data, Operation.Variables> {
    /**
     * Marked transient so Java serialization skips the anonymous variables object, which reads
     * deviceName from the enclosing instance.
     */
    @Transient
    private val variables = object : Operation.Variables() {
        override fun valueMap() = mutableMapOf<String, Any>().also {
            it["deviceName"] = deviceName
        }

        override fun marshaller() = object : InputFieldMarshaller {
            override fun marshal(writer: InputFieldWriter) {
                writer.writeString("deviceName", deviceName)
            }
        }
    }

    /**
     * Wraps the bytes in an okio Buffer so the BufferedSource overload does the actual parsing.
     */
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<GetPrincipalQuery.Data> =
            parse(Buffer().write(byteString), scalarTypeAdapters)

    override fun parse(byteString: ByteString): Response<GetPrincipalQuery.Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

    override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: ScalarTypeAdapters): ByteString =
            OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

    /**
     * Defaults to no auto-persisted query and includes the document, so the body carries the full
     * minified query text.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString = composeRequestBody(false, true, scalarTypeAdapters)

    override fun composeRequestBody(): ByteString = composeRequestBody(ScalarTypeAdapters.DEFAULT)

    override fun queryDocument() = QUERY_DOCUMENT

    override fun variables() = variables

    override fun name() = OPERATION_NAME

    override fun responseFieldMapper() = object : ResponseFieldMapper<Data> {
        override fun map(reader: ResponseReader) = Data(reader)
    }

    override fun parse(source: BufferedSource) = parse(source, ScalarTypeAdapters.DEFAULT)

    /**
     * The !! makes a null parser result throw NullPointerException instead of returning a nullable
     * Response.
     */
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters) =
            SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)!!

    override fun operationId() = OPERATION_ID

    /**
     * Returns the data unchanged, because this query uses Data for both of its data type
     * parameters.
     */
    override fun wrapData(data: Data?) = data

    data class Data(
            val result: Result
    ) : Operation.Data {
        companion object {
            /**
             * The argument map binds deviceName to the operation variable of the same name. The
             * field is aliased: the response key is "result" while the server field is
             * devicePrincipal, and false marks it as required.
             */
            private val RESPONSE_FIELDS = arrayOf(
                    ResponseField.forObject("result", "devicePrincipal", mapOf("deviceName" to mapOf("kind" to "Variable", "variableName" to "deviceName")), false, null)
            )

            /**
             * A missing or null result object throws NullPointerException through the !!.
             */
            operator fun invoke(reader: ResponseReader) = Data(
                    result = reader.readObject<Result>(RESPONSE_FIELDS[0]) {
                        Result(it)
                    }!!
            )

            fun Mapper() = object : ResponseFieldMapper<Data> {
                override fun map(reader: ResponseReader) = Data(reader)
            }
        }

        /**
         * Writes the nested result back under the same aliased field descriptor used for reading.
         */
        override fun marshaller() = ResponseFieldMarshaller {
            it.writeObject(RESPONSE_FIELDS[0], result.marshaller())
        }
    }

    /**
     * __typename defaults to "Principal" only for direct construction; reading from a response
     * always takes the server's value.
     */
    data class Result(
            val __typename: String = "Principal",
            val roles: List<String>
    ) {
        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                    ResponseField.forString("__typename", "__typename", null, false, null),
                    ResponseField.forList("roles", "roles", null, false, null)
            )

            /**
             * Both fields are required. A null typename, a null list or any null list item throws;
             * for example, roles ["admin", null] fails on the second item.
             */
            operator fun invoke(reader: ResponseReader) = Result(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    roles = reader.readList<String>(RESPONSE_FIELDS[1]) { it.readString() }!!.map { it!! }
            )

            fun Mapper() = object : ResponseFieldMapper<Result> {
                override fun map(reader: ResponseReader) = Result(reader)
            }
        }

        fun marshaller() = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeList(RESPONSE_FIELDS[1], roles, object : ResponseWriter.ListWriter<String> {
                override fun write(values: List<String>?, listItemWriter: ResponseWriter.ListItemWriter) {
                    // Writes each role as a string in list order, and writes no items when values
                    // is null.
                    values?.forEach { listItemWriter.writeString(it) }
                }
            })
        }
    }

    companion object {
        /**
         * Returned by operationId() and handed to the request composer through this operation.
         */
        const val OPERATION_ID = "fb0edded2e12641512b16d3a864e35a8dd70d6f98d40c4930b0e3e460b6a6c07"

        /**
         * Minified once when the companion is initialized. The escaped \$ stops Kotlin from
         * treating $deviceName as string interpolation.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
                "query GetPrincipal(\$deviceName: String!) {\n" +
                "  result: devicePrincipal(deviceName: \$deviceName) {\n" +
                "    __typename\n" +
                "    roles\n" +
                "  }\n" +
                "}"
        )

        val OPERATION_NAME = object : OperationName {
            // Matches the operation name declared in the query document.
            override fun name() = "GetPrincipal"
        }
    }
}
