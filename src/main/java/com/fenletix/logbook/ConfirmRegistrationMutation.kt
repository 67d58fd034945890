/*
 * Defines the GraphQL mutation that sends a registration token to confirmRegistration and reads
 * back a single string, for use with the Apollo runtime. When building a request, the runtime asks
 * the object for its query document, operation name, id and variables, and composeRequestBody
 * hands that work to OperationRequestBodyComposer. Every parse overload ends in
 * SimpleOperationResponseParser, which calls responseFieldMapper to build Data from the field
 * aliased as result. The token given to the constructor is the only input, and the variables
 * object reads it from the outer instance on each call.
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

/**
 * Equality and hashing depend on token alone, because it is the only primary-constructor property
 * and the variables field lies outside it.
 */
data class ConfirmRegistrationMutation(
  val token: String
) : Mutation<ConfirmRegistrationMutation.Data, ConfirmRegistrationMutation.Data, Operation.Variables> {
  /**
   * Wraps the bytes in a new okio Buffer so that the BufferedSource overload does the actual
   * parsing.
   */
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<ConfirmRegistrationMutation.Data> =
          parse(Buffer().write(byteString), scalarTypeAdapters)

  override fun parse(byteString: ByteString): Response<ConfirmRegistrationMutation.Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

  override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: ScalarTypeAdapters): ByteString =
          OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

  /**
   * The default request sends no automatic persisted query and includes the full query document.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString = composeRequestBody(false, true, scalarTypeAdapters)

  override fun composeRequestBody(): ByteString = composeRequestBody(ScalarTypeAdapters.DEFAULT)

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun variables(): Operation.Variables = variables

  override fun name(): OperationName = OPERATION_NAME

  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { reader ->
    Data(reader)
  }

  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

  override fun operationId(): String = OPERATION_ID

  /**
   * Data is both the raw and the wrapped type here, so the runtime's result passes through
   * unchanged.
   */
  override fun wrapData(data: Data?): Data? = data

  data class Data(
    val result: String
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], result)
    }

    companion object {
      /**
       * The single entry maps the server field confirmRegistration to the alias result and binds
       * its token argument to the operation variable token; false marks the field as not optional,
       * and null means it has no conditions.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("result", "confirmRegistration", mapOf(
              "token" to mapOf(
                  "kind" to "Variable",
                  "variableName" to "token"
              )
          ), false, null)
      )

      /**
       * Reads the aliased field through RESPONSE_FIELDS[0]; if the response holds null there, the
       * !! throws a NullPointerException instead of building a Data.
       */
      operator fun invoke(reader: ResponseReader): Data {
        val result = reader.readString(RESPONSE_FIELDS[0])
        return Data(result!!)
      }

      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { reader ->
        invoke(reader)
      }
    }
  }

  companion object {
    /**
     * Returned as-is by operationId() so the runtime can identify this operation.
     */
    const val OPERATION_ID: String = "1c3a95721161994219ddcd93e3ff68b34201762ce4f6a2980cd23353270a3fc5"

    /**
     * The document is minified once, when the companion object loads. The ${'$'} puts a literal
     * dollar sign before token, which would otherwise start a Kotlin string template inside the
     * raw string.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
      """
      |mutation ConfirmRegistration(${'$'}token: String!) {
      |  result: confirmRegistration(token: ${'$'}token)
      |}
      """.trimMargin()
    )

    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "ConfirmRegistration"
    }
  }

  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // Builds a new map on every call, holding the single entry token.
    override fun valueMap(): Map<String, Any> {
      val result = mutableMapOf<String, Any>()
      result["token"] = token
      return result
    }

    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
      writer.writeString("token", this@ConfirmRegistrationMutation.token)
    }
  }
}
