/*
 * Describes a GraphQL query that fetches one object by id, with the type argument fixed to User,
 * and returns its __typename and id. The id given to the constructor feeds the variables object,
 * which both the request-body composer and the variable marshaller read. Every parse overload ends
 * in SimpleOperationResponseParser, which uses responseFieldMapper to build Data, and Data in turn
 * builds Result. Data and Result can also write themselves back out through marshallers that use
 * the same RESPONSE_FIELDS arrays they read with, so reading and writing stay in step.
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
import java.io.IOException
import okio.BufferedSource

data class GetUserQuery(val id: String) : Query<GetUserQuery.Data, GetUserQuery.Data, Operation.Variables> {
    /**
     * Transient keeps this anonymous object out of serialization. It reads id from the enclosing
     * instance. Being outside the constructor, it plays no part in the data class's equals or
     * hashCode.
     */
    @Transient
    private val variables = object : Operation.Variables() {
        // For GetUserQuery("42") this gives {"id": "42"}.
        override fun valueMap(): Map<String, Any> = mutableMapOf<String, Any>().apply {
            put("id", id)
        }

        // Writing id as the ID custom scalar lets the ScalarTypeAdapters in use choose how it is
        // encoded.
        override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer -> writer.writeCustom("id", CustomType.ID, id) }
    }

    /**
     * Wrapping the bytes in an okio Buffer lets this overload reuse the BufferedSource parser
     * below.
     */
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<GetUserQuery.Data> =
            parse(Buffer().write(byteString), scalarTypeAdapters)

    override fun parse(byteString: ByteString): Response<GetUserQuery.Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

    override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: ScalarTypeAdapters): ByteString =
            OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

    /**
     * Defaults to not using auto-persisted queries and to sending the full query document.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString = composeRequestBody(false, true, scalarTypeAdapters)

    override fun composeRequestBody(): ByteString = composeRequestBody(ScalarTypeAdapters.DEFAULT)

    override fun queryDocument(): String = QUERY_DOCUMENT

    override fun variables(): Operation.Variables = variables

    override fun name(): OperationName = OPERATION_NAME

    override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { Data(it) }

    @Throws(IOException::class)
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
        SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

    @Throws(IOException::class)
    override fun parse(source: BufferedSource): Response<Data> =
        parse(source, ScalarTypeAdapters.DEFAULT)

    override fun operationId(): String = OPERATION_ID

    /**
     * The parsed Data and the exposed result type are the same here, so the value passes through
     * unchanged.
     */
    override fun wrapData(data: Data?): Data? = data

    data class Data(val result: Result?) : Operation.Data {

        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeObject(RESPONSE_FIELDS.first(), result?.marshaller())
        }

        companion object {
            /**
             * The alias "result" points at the server field "get". Its id argument is bound to the
             * $id variable and its type argument is the literal User. The true flag marks the
             * field nullable, which is why Data.result is nullable.
             */
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forObject(
                    "result", "get", mapOf(
                        "id" to mapOf("kind" to "Variable", "variableName" to "id"),
                        "type" to "User"
                    ), true, null
                )
            )

            operator fun invoke(reader: ResponseReader): Data {
                // A null field yields a null result; otherwise the nested reader is handed to
                // Result.invoke.
                val result = reader.readObject<Result>(RESPONSE_FIELDS.first()) { readerResult -> Result.invoke(readerResult) }
                return Data(result)
            }

            fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { reader -> invoke(reader) }
        }
    }

    data class Result(val __typename: String = "Node", val id: String) {

        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS.first(), __typename)
            // The cast is needed because writeCustom takes a CustomTypeField, and index 1 must
            // stay the id entry.
            writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null)
            )

            /**
             * Both fields are declared non-null, so a response that lacks either one makes the !!
             * throw a NullPointerException.
             */
            operator fun invoke(reader: ResponseReader): Result = Result(
                reader.readString(RESPONSE_FIELDS[0])!!,
                reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
            )

            fun Mapper(): ResponseFieldMapper<Result> = ResponseFieldMapper { reader -> invoke(reader) }
        }
    }

    companion object {
        const val OPERATION_ID: String =
            "95b5136f3e418e0b05d100e6cef6a1e34531b14b75ff9fbfe67c12a69fa83587"
        /**
         * The ${'$'} escape produces a literal $id in the GraphQL text. Minifying runs once, when
         * the companion is initialised.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
            """
            |query GetUser(${'$'}id: ID!) {
            |  result: get(id: ${'$'}id, type: User) {
            |    __typename
            |    id
            |  }
            |}
            """.trimMargin()
        )
        /**
         * name() reports "GetUser", the same name the query document declares.
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "GetUser"
        }
    }
}
