/*
 * Defines a GraphQL mutation that sends a message and parses the saved message the server returns.
 * The six constructor values become the operation's variables. composeRequestBody serializes those
 * variables, together with QUERY_DOCUMENT, into the request payload. On the way back, parse reads
 * the response through SimpleOperationResponseParser. That parser calls responseFieldMapper, which
 * builds Data, and Data reads the nested Result from the same reader. Instances hold only
 * immutable constructor values, so one instance can be composed and parsed any number of times.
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
import com.fenletix.logbook.type.CustomType
import java.util.Date
import java.util.UUID
import okio.BufferedSource

data class SendMessageMutation(
	val id: String,
	val fromName: String,
	val toId: UUID,
	val toName: String,
	val contentType: String,
	val message: String
) : Mutation<SendMessageMutation.Data, SendMessageMutation.Data, Operation.Variables> {
	@Transient
	private val variables: Operation.Variables = object : Operation.Variables() {
		// The keys must match the $ variable names in QUERY_DOCUMENT. mutableMapOf keeps insertion
		// order, so entries appear in declaration order.
		public override fun valueMap(): Map<String, Any?> {
			val result = mutableMapOf<String, Any?>()
			result["id"] = id
			result["fromName"] = fromName
			result["toId"] = toId
			result["toName"] = toName
			result["contentType"] = contentType
			result["message"] = message
			return result
		}

		// id and toId go through the custom scalar adapters registered for CustomType.ID and
		// CustomType.UUID; the other four fields are written as plain strings.
		public override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
			writer.writeCustom("id", CustomType.ID, id)
			writer.writeString("fromName", fromName)
			writer.writeCustom("toId", CustomType.UUID, toId)
			writer.writeString("toName", toName)
			writer.writeString("contentType", contentType)
			writer.writeString("message", message)
		}
	}

	/**
	 * Wraps the bytes in an okio Buffer so that parsing goes through the single BufferedSource
	 * path.
	 */
	override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<SendMessageMutation.Data> =
	        parse(Buffer().write(byteString), scalarTypeAdapters)

	override fun parse(byteString: ByteString): Response<SendMessageMutation.Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

	override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: ScalarTypeAdapters): ByteString =
	        OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

	/**
	 * The defaults turn automatic persisted queries off and include the full query document in the
	 * body.
	 */
	override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString = composeRequestBody(false, true, scalarTypeAdapters)

	override fun composeRequestBody(): ByteString = composeRequestBody(ScalarTypeAdapters.DEFAULT)

	public override fun queryDocument(): String = QUERY_DOCUMENT

	public override fun variables(): Operation.Variables = variables

	public override fun name(): OperationName = OPERATION_NAME

	/**
	 * Hands the root reader to Data's companion invoke, which also reads the nested Result.
	 */
	public override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { Data(it) }

	public override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters):
		Response<Data> = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

	public override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

	public override fun operationId(): String = OPERATION_ID

	/**
	 * Both generic data types are Data here, so no conversion is needed and the value passes
	 * through unchanged.
	 */
	public override fun wrapData(data: Data?): Data? = data

	companion object {
		/**
		 * operationId() returns this fixed string as is.
		 */
		const val OPERATION_ID: String = "44c88cf2e60bf23e10a2d1bebda13b9eb77caf19e0c57223f6e5a1cc13b891f5"

		/**
		 * Minified once, when the class loads. The alias "result: sendMessage" is why Data's field
		 * uses response name "result" but field name "sendMessage".
		 */
		val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
			"mutation SendMessage(\$id: ID!, \$fromName: String!, \$toId: UUID!, \$toName: String!, \$contentType: String!, \$message: String!) {\n" +
			"  result: sendMessage(id: \$id, fromName: \$fromName, toId: \$toId, toName: \$toName, contentType: \$contentType, message: \$message) {\n" +
			"    __typename\n" +
			"    id\n" +
			"    timestamp\n" +
			"    createdAt\n" +
			"  }\n" +
			"}"
		)

		val OPERATION_NAME: OperationName = object : OperationName {
			public override fun name(): String = "SendMessage"
		}
	}

	/**
	 * result is nullable because its ResponseField is built with optional set to true.
	 */
	public data class Data(public val result: Result?) : Operation.Data {
		public override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
			writer.writeObject(RESPONSE_FIELDS[0], result?.marshaller())
		}

		public companion object {
			/**
			 * Each argument is a Variable reference naming an operation variable, so its value
			 * comes from the variables map rather than from a literal.
			 */
			private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
				ResponseField.forObject(
					"result",
					"sendMessage",
					mapOf(
						"id" to mapOf(
							"kind" to "Variable",
							"variableName" to "id"
						),
						"fromName" to mapOf(
							"kind" to "Variable",
							"variableName" to "fromName"
						),
						"toId" to mapOf(
							"kind" to "Variable",
							"variableName" to "toId"
						),
						"toName" to mapOf(
							"kind" to "Variable",
							"variableName" to "toName"
						),
						"contentType" to mapOf(
							"kind" to "Variable",
							"variableName" to "contentType"
						),
						"message" to mapOf(
							"kind" to "Variable",
							"variableName" to "message"
						)
					),
					true,
					null
				)
			)

			/**
			 * readObject returns null when the field is null in the response; otherwise it calls
			 * Result(reader) on the nested object's reader.
			 */
			public operator fun invoke(reader: ResponseReader): Data {
				val result = reader.readObject<Result>(RESPONSE_FIELDS[0]) { reader ->
					Result(reader)
				}
				return Data(
					result = result
				)
			}

			public fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { invoke(it) }
		}
	}

	/**
	 * The default __typename applies only to direct construction; invoke always overwrites it with
	 * the server's value.
	 */
	public data class Result(
		public val __typename: String = "VesselMessage",
		public val id: String,
		public val timestamp: Date,
		public val createdAt: Date
	) {
		/**
		 * Writes the fields in the same order and with the same indices as RESPONSE_FIELDS. The
		 * casts are needed because writeCustom takes a CustomTypeField.
		 */
		public fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
			writer.writeString(RESPONSE_FIELDS[0], __typename)
			writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
			writer.writeCustom(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField, timestamp)
			writer.writeCustom(RESPONSE_FIELDS[3] as ResponseField.CustomTypeField, createdAt)
		}

		public companion object {
			/**
			 * All four fields are non-optional. The two INSTANT fields are read as java.util.Date,
			 * so an adapter for that type must be registered.
			 */
			private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
				ResponseField.forString("__typename", "__typename", null, false, null),
				ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
				ResponseField.forCustomType("timestamp", "timestamp", null, false, CustomType.INSTANT, null),
				ResponseField.forCustomType("createdAt", "createdAt", null, false, CustomType.INSTANT, null)
			)

			/**
			 * Each !! throws NullPointerException if the response lacks the field or has it as
			 * null, which rejects an incomplete result.
			 */
			public operator fun invoke(reader: ResponseReader): Result = Result(
				__typename = reader.readString(RESPONSE_FIELDS[0])!!,
				id = reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!,
				timestamp = reader.readCustomType<Date>(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField)!!,
				createdAt = reader.readCustomType<Date>(RESPONSE_FIELDS[3] as ResponseField.CustomTypeField)!!
			)

			/**
			 * Offers the same parsing as invoke, for callers that expect a ResponseFieldMapper.
			 */
			public fun Mapper(): ResponseFieldMapper<Result> = ResponseFieldMapper { invoke(it) }
		}
	}
}
