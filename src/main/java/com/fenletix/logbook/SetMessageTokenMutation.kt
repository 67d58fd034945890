/*
 * Sends a single string token to the server's setMessagingToken mutation field and reads back a
 * non-null boolean under the alias "result", using the Apollo operation interface. Every parse
 * overload ends in the BufferedSource version, which hands the source to
 * SimpleOperationResponseParser; that parser builds Data through responseFieldMapper and
 * Data.invoke. Request bodies come from OperationRequestBodyComposer, which reads this operation's
 * document, id and variables. The variables object captures the constructor's token, so valueMap
 * and marshaller both report the same value.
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
import okio.BufferedSource

data class SetMessageTokenMutation(
    val token: String
) : Mutation<SetMessageTokenMutation.Data, SetMessageTokenMutation.Data, Operation.Variables> {
    /**
     * Wraps the bytes in an okio Buffer so the BufferedSource overload does the actual parsing,
     * keeping one parse path.
     */
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<SetMessageTokenMutation.Data> =
            parse(Buffer().write(byteString), scalarTypeAdapters)

    override fun parse(byteString: ByteString): Response<SetMessageTokenMutation.Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

    /**
     * Passes this operation to the composer, which draws on operationId, queryDocument, name and
     * variables to build the body.
     */
    override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: ScalarTypeAdapters): ByteString =
            OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

    /**
     * Defaults to autoPersistQueries false and withQueryDocument true, so a plain call sends the
     * full document rather than relying on a persisted id.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString = composeRequestBody(false, true, scalarTypeAdapters)

    override fun composeRequestBody(): ByteString = composeRequestBody(ScalarTypeAdapters.DEFAULT)

    override fun operationId(): String = OPERATION_ID

    override fun queryDocument(): String = QUERY_DOCUMENT

    override fun wrapData(data: SetMessageTokenMutation.Data?): SetMessageTokenMutation.Data? = data

    override fun variables(): Operation.Variables = this.variables

    override fun name(): OperationName = OPERATION_NAME

    /**
     * The response parser calls this mapper to turn the top-level reader into Data; it builds the
     * same result as Data.Mapper().
     */
    override fun responseFieldMapper(): ResponseFieldMapper<SetMessageTokenMutation.Data> = object : ResponseFieldMapper<SetMessageTokenMutation.Data> {
        public override fun map(reader: ResponseReader): SetMessageTokenMutation.Data {
            return SetMessageTokenMutation.Data.invoke(reader)
        }
    }

    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<SetMessageTokenMutation.Data>
            = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

    override fun parse(source: BufferedSource): Response<SetMessageTokenMutation.Data> =
            parse(source, ScalarTypeAdapters.DEFAULT)

    companion object {
        // Returned by operationId() and so available to the request composer next to the document.
        const val OPERATION_ID: String = "b1ab676f646200a517449f74c1eff9e08a4834d0464d7fd70e35a412aa1bb32d"

        // Minified once when the companion is initialised; the field is aliased to "result", the
        // response key that Data reads, and the escaped dollar signs keep Kotlin from treating
        // $token as string interpolation.
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
                "mutation SetMessageToken(\$token: String!) {\n" +
                        "  result: setMessagingToken(token: \$token)\n" +
                        "}"
        )

        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "SetMessageToken"
        }
    }

    /**
     * Marks the backing field transient for Java serialization; the anonymous object reads token
     * from the enclosing instance.
     */
    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        // Null values are filtered out before the !! so it cannot throw; since token is a non-null
        // String the map always holds exactly one entry, "token".
        override fun valueMap(): Map<String, Any> = mapOf<String, Any?>(
                "token" to token
        ).filterValues { it != null }.mapValues { it.value!! }

        // Writes the token under the name "token", matching the $token variable declared in the
        // document.
        override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
            writer.writeString("token", token)
        }
    }

    /**
     * Parsed payload; result is non-nullable, so a response without it cannot be represented.
     */
    data class Data(
        val result: Boolean
    ) : Operation.Data {
        /**
         * Reverse of invoke: writes result back under the same ResponseField it was read from.
         */
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeBoolean(RESPONSE_FIELDS[0], result)
        }

        companion object {
            /**
             * One field: response name "result", server field "setMessagingToken", its token
             * argument bound to the token variable, false for not optional and null for no
             * conditions.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forBoolean("result", "setMessagingToken", mapOf<String, Any>(
                            "token" to
                                    mapOf<String, Any>(
                                            "kind" to "Variable",
                                            "variableName" to "token"
                                    )
                    ), false, null)
            )

            /**
             * readBoolean returns a nullable value; the !! makes a null or missing result throw
             * NullPointerException instead of producing Data.
             */
            public operator fun invoke(reader: ResponseReader): SetMessageTokenMutation.Data  {
                return Data(
                        result = reader.readBoolean(RESPONSE_FIELDS[0])!!
                )
            }

            /**
             * Stand-alone mapper producing the same Data as invoke, for callers that need a
             * ResponseFieldMapper object.
             */
            fun Mapper(): ResponseFieldMapper<SetMessageTokenMutation.Data> = object : ResponseFieldMapper<SetMessageTokenMutation.Data> {
                public override fun map(reader: ResponseReader): SetMessageTokenMutation.Data {
                    return SetMessageTokenMutation.Data.invoke(reader)
                }
            }
        }
    }
}
