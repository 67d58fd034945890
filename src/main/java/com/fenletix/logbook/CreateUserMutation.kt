/*
 * Defines a GraphQL mutation for Apollo Android that creates a user and reads back its id and a
 * generated password. A caller builds it with the variables and gets a request body composed from
 * the minified query document and the variables' marshaller. A response, given as bytes or as a
 * buffered source, is parsed by SimpleOperationResponseParser, which reads Data through
 * responseFieldMapper and then the nested Result. In Data and Result, the order of RESPONSE_FIELDS
 * must match the indices used by their invoke and marshaller methods.
 */
package com.fenletix.logbook

import okio.Buffer
import okio.ByteString
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.Input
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
import com.fenletix.logbook.type.CustomType
import com.fenletix.logbook.type.Feature
import okio.BufferedSource

/**
 * isActive defaults to Input.absent(), so it is left out of the variables unless the caller passes
 * a defined Input; email and features are always sent.
 */
data class CreateUserMutation(
  val email: String,
  val isActive: Input<Boolean> = Input.absent(),
  val features: List<Feature>
) : Mutation<CreateUserMutation.Data, CreateUserMutation.Data, Operation.Variables> {
    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        // The map holds the Feature values themselves, while marshaller writes their rawValue
        // strings; with isActive absent the map has only the keys email and features.
        override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply  {
            put("email", this@CreateUserMutation.email)
            if (this@CreateUserMutation.isActive.defined) {
                put("isActive", this@CreateUserMutation.isActive.value)
            }
            put("features", this@CreateUserMutation.features)
        }

        override fun marshaller(): InputFieldMarshaller {
            return InputFieldMarshaller {
                it.writeString("email", this@CreateUserMutation.email)
                // Optional input is only sent when it was explicitly set
                if (this@CreateUserMutation.isActive.defined) {
                    it.writeBoolean("isActive", this@CreateUserMutation.isActive.value)
                }
                // Each Feature is written as its rawValue string, matching the [Feature!]!
                // variable type declared in QUERY_DOCUMENT.
                it.writeList("features", InputFieldWriter.ListWriter { listItemWriter ->
                    this@CreateUserMutation.features.forEach {
                        listItemWriter.writeString(it.rawValue)
                    }
                })
            }
        }
    }

    /**
     * The bytes are wrapped in an okio Buffer so that byte input and stream input both go through
     * the BufferedSource overload and SimpleOperationResponseParser.
     */
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<CreateUserMutation.Data> =
            parse(Buffer().write(byteString), scalarTypeAdapters)

    override fun parse(byteString: ByteString): Response<CreateUserMutation.Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

    override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: ScalarTypeAdapters): ByteString =
            OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

    /**
     * Defaults to no automatic persisted queries, with the query document included in the body.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString = composeRequestBody(false, true, scalarTypeAdapters)

    override fun composeRequestBody(): ByteString = composeRequestBody(ScalarTypeAdapters.DEFAULT)

    override fun queryDocument(): String = QUERY_DOCUMENT

    override fun variables(): Operation.Variables = variables

    override fun name(): OperationName = OPERATION_NAME

    override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper {
        Data.invoke(it)
    }

    override fun parse(source: BufferedSource,
                       scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
        SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

    override fun parse(source: BufferedSource): Response<Data> =
        parse(source, ScalarTypeAdapters.DEFAULT)

    override fun operationId(): String = OPERATION_ID

    /**
     * Data is returned unchanged because the raw and wrapped data types of this operation are the
     * same class.
     */
    override fun wrapData(data: Data?): Data? = data

    data class Data(
      val result: Result?
    ) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
            it.writeObject(RESPONSE_FIELDS[0], result?.marshaller())
        }

        companion object {
            /**
             * The one entry maps the response key result to the server field insertUser, with the
             * argument item built by name from the three variables; the true flag marks it
             * optional, so result can be null.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                mapOf("item" to mapOf(
              "email" to mapOf("kind" to "Variable", "variableName" to "email"),
              "isActive" to mapOf("kind" to "Variable", "variableName" to "isActive"),
              "features" to mapOf("kind" to "Variable", "variableName" to "features")
            )).let {
                    ResponseField.forObject("result", "insertUser", it, true, null)
                }
            )

            /**
             * Reads the object at RESPONSE_FIELDS[0] and builds Result from its nested reader; a
             * null field leaves result null.
             */
            operator fun invoke(reader: ResponseReader): Data = Data(
                result = reader.readObject(RESPONSE_FIELDS[0]) {
                    Result.invoke(it)
                }
            )

            fun Mapper(): ResponseFieldMapper<Data> =
                ResponseFieldMapper { invoke(it) }
        }
    }

    /**
     * The default __typename only applies when a Result is built by hand; invoke always passes the
     * value read from the response.
     */
    data class Result(
      val __typename: String = "UserWithGeneratedPassword",
      val id: String,
      val generatedPassword: String
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
            it.writeString(RESPONSE_FIELDS[0], this@Result.__typename)
            // id is the custom scalar CustomType.ID, so it is written as a CustomTypeField, which
            // needs the cast.
            it.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField,
                this@Result.id)
            it.writeString(RESPONSE_FIELDS[2], this@Result.generatedPassword)
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
                ResponseField.forString("generatedPassword", "generatedPassword", null,
                    false, null)
            )

            /**
             * All three fields are declared non-optional, so the !! and the cast throw if the
             * response holds null for any of them.
             */
            operator fun invoke(reader: ResponseReader): Result = Result(
                __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                id = reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)
                    as String,
                generatedPassword = reader.readString(RESPONSE_FIELDS[2])!!
            )

            fun Mapper(): ResponseFieldMapper<Result> =
                ResponseFieldMapper { invoke(it) }
        }
    }

    companion object {
        /**
         * Returned by operationId().
         */
        const val OPERATION_ID: String =
            "6aeba85ad75a6b2d174dc671526022062fa2eeac218466eabf3f9dda62f17b1d"

        /**
         * Minified once when the companion is initialized; the alias result and the field names
         * here must stay in step with RESPONSE_FIELDS in Data and Result.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
            "mutation CreateUser(\$email: String!, \$isActive: Boolean, \$features: [Feature!]!) {\n" +
                "  result: insertUser(item: {email: \$email, isActive: \$isActive, features: \$features}) {\n" +
                "    __typename\n" +
                "    id\n" +
                "    generatedPassword\n" +
                "  }\n" +
                "}"
        )

        /**
         * Returns CreateUser, the same operation name that is declared in QUERY_DOCUMENT.
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "CreateUser"
        }
    }
}
