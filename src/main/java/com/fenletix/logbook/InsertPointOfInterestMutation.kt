/*
 * Sends a GraphQL mutation that inserts a point of interest built from a PointOfInterestInput and
 * reads back its type name, id and two timestamps. Requests are built by
 * OperationRequestBodyComposer from the minified query document and the variables object, which
 * writes the input under the key "item". Every parse overload ends in
 * SimpleOperationResponseParser, which uses responseFieldMapper to build Data. Data then reads the
 * "result" object into Result. Overloads called without adapters fall back to
 * ScalarTypeAdapters.DEFAULT.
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
import com.fenletix.logbook.type.PointOfInterestInput
import okio.BufferedSource
import java.util.Date

data class InsertPointOfInterestMutation(
	val item: PointOfInterestInput
) : Mutation<InsertPointOfInterestMutation.Data, InsertPointOfInterestMutation.Data, Operation.Variables> {
	/**
	 * Wraps the bytes in an okio Buffer so byte input and stream input share the BufferedSource
	 * overload below.
	 */
	override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<InsertPointOfInterestMutation.Data> =
	        parse(Buffer().write(byteString), scalarTypeAdapters)

	override fun parse(byteString: ByteString): Response<InsertPointOfInterestMutation.Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

	override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: ScalarTypeAdapters): ByteString =
	        OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

	/**
	 * Defaults to no auto-persisted queries and includes the full query document in the body.
	 */
	override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString = composeRequestBody(false, true, scalarTypeAdapters)

	override fun composeRequestBody(): ByteString = composeRequestBody(ScalarTypeAdapters.DEFAULT)

	override fun queryDocument(): String = QUERY_DOCUMENT

	override fun variables(): Operation.Variables = variables

	override fun name(): OperationName = OPERATION_NAME

	override fun operationId(): String = OPERATION_ID

	/**
	 * Parsing starts here: the parser hands the response root reader to this mapper, which builds
	 * Data from it.
	 */
	override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper<Data> { reader ->
		Data(reader)
	}

	override fun wrapData(data: Data?): Data? = data

	override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
			SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

	override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

	/**
	 * The result is nullable because its field is marked optional, so a null result yields
	 * Data(null) rather than a failure.
	 */
	data class Data(
		val result: Result?
	) : Operation.Data {
		// Writes the result back under the same response field; a null result is written as null.
		override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
			writer.writeObject(RESPONSE_FIELDS[0],
				result?.marshaller())
		}

		companion object {
			/**
			 * The response key "result" aliases the server field insertPointOfInterest. The
			 * argument map says the item argument is taken from the variable named item. The flag
			 * true marks the field as optional.
			 */
			private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
				ResponseField.forObject(
					"result",
					"insertPointOfInterest",
					mapOf("item"
							to
							mapOf("kind"
							to
							"Variable",
							"variableName"
							to
							"item")),
					true,
					null)
			)

			operator fun invoke(reader: ResponseReader): Data = reader.run {
				Data(readObject<Result>(RESPONSE_FIELDS[0]) { reader ->
					Result.invoke(reader)
				})
			}

			fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper<Data> { reader ->
				invoke(reader)
			}
		}
	}

	/**
	 * The default __typename applies only when Result is built directly; parsing always passes the
	 * value read from the response.
	 */
	data class Result(
		val __typename: String = "PointOfInterest",
		val id: String,
		val createdAt: Date,
		val updatedAt: Date
	) {
		/**
		 * The write order follows the RESPONSE_FIELDS indices. The casts are needed because the
		 * array is typed as plain ResponseField.
		 */
		fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
			writer.writeString(RESPONSE_FIELDS[0], __typename)
			writer.writeCustom(RESPONSE_FIELDS[1] as
					ResponseField.CustomTypeField, id)
			writer.writeCustom(RESPONSE_FIELDS[2] as
					ResponseField.CustomTypeField, createdAt)
			writer.writeCustom(RESPONSE_FIELDS[3] as
					ResponseField.CustomTypeField, updatedAt)
		}

		companion object {
			/**
			 * All four fields are required (false). id is read as a String through CustomType.ID,
			 * and both timestamps are read as Date through CustomType.INSTANT.
			 */
			private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
				ResponseField.forString("__typename",
					"__typename",
					null,
					false,
					null),
				ResponseField.forCustomType("id",
					"id",
					null,
					false,
					CustomType.ID,
					null),
				ResponseField.forCustomType("createdAt",
					"createdAt",
					null,
					false,
					CustomType.INSTANT,
					null),
				ResponseField.forCustomType("updatedAt",
					"updatedAt",
					null,
					false,
					CustomType.INSTANT,
					null)
			)

			operator fun invoke(reader: ResponseReader): Result = reader.run {
				val __typename = readString(RESPONSE_FIELDS[0])
				val id = readCustomType<String>(RESPONSE_FIELDS[1] as
						ResponseField.CustomTypeField)
				val createdAt = readCustomType<Date>(RESPONSE_FIELDS[2] as
						ResponseField.CustomTypeField)
				val updatedAt = readCustomType<Date>(RESPONSE_FIELDS[3] as
						ResponseField.CustomTypeField)
				// If any of the four values comes back null, the !! here throws a
				// NullPointerException instead of building a partial Result.
				Result(__typename!!,
					id!!,
					createdAt!!,
					updatedAt!!)
			}

			fun Mapper(): ResponseFieldMapper<Result> = ResponseFieldMapper<Result> { reader ->
				invoke(reader)
			}
		}
	}

	companion object {
		const val OPERATION_ID: String =
				"9d5bbb37782188d529f27a7abddaa843935bdc136af9ecc6ead197eddbf4e829"

		/**
		 * Minified once, when the companion is initialised. The result is what queryDocument
		 * returns for request bodies that include the document.
		 */
		val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
			"""
      |mutation InsertPointOfInterest(${'$'}item: PointOfInterestInput!) {
      |  result: insertPointOfInterest(item: ${'$'}item) {
      |    __typename
      |    id
      |    createdAt
      |    updatedAt
      |  }
      |}
      """.trimMargin())

		val OPERATION_NAME: OperationName = object : OperationName {
			override fun name(): String = "InsertPointOfInterest"
		}
	}

	@Transient
	private val variables: Operation.Variables = object : Operation.Variables() {
		// Holds a single entry, the input object under the key that matches the $item variable in
		// the document.
		override fun valueMap(): Map<String, Any?> = linkedMapOf<String, Any?>("item" to item)

		// Delegates to the input's own marshaller, so its nested fields are written as a JSON
		// object under "item".
		override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
			writer.writeObject("item", item.marshaller())
		}
	}
}
