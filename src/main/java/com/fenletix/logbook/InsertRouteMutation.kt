/*
 * Builds the Apollo GraphQL mutation that sends one RouteInput as the variable item to insertRoute
 * and turns the reply into typed objects. Outgoing, the variables object writes item through its
 * own marshaller, and composeRequestBody hands the whole operation to
 * OperationRequestBodyComposer. Incoming, every parse overload ends in
 * SimpleOperationResponseParser, which calls responseFieldMapper to build Data. Data then reads
 * the aliased result field through Result.invoke.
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
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.fenletix.logbook.type.CustomType
import com.fenletix.logbook.type.RouteInput
import java.util.Date
import okio.BufferedSource

data class InsertRouteMutation(val item: RouteInput) : Mutation<InsertRouteMutation.Data, InsertRouteMutation.Data, Operation.Variables> {
	/**
	 * The JVM field is transient, so Java serialization skips it; it only wraps the constructor's
	 * item.
	 */
	@Transient
	private val variables: Operation.Variables = object : Operation.Variables() {
		
		// Builds a new one-entry map on each call, keyed "item" to match the $item variable in
		// QUERY_DOCUMENT.
		override fun valueMap(): Map<String, Any?> {
			val result = mutableMapOf<String,Any?>()
			result["item"] = item
			return result
		}

		// Writes item as a nested object under the same key, letting RouteInput's own marshaller
		// serialize its fields.
		override fun marshaller(): InputFieldMarshaller {
			return InputFieldMarshaller { writer -> writer.writeObject("item", item.marshaller())
                   }
		}
	}

	/**
	 * Copies the bytes into an okio Buffer so both byte and stream input share the BufferedSource
	 * path.
	 */
	override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<InsertRouteMutation.Data> =
	        parse(Buffer().write(byteString), scalarTypeAdapters)

	override fun parse(byteString: ByteString): Response<InsertRouteMutation.Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

	override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: ScalarTypeAdapters): ByteString =
	        OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

	/**
	 * Defaults to no automatic persisted query and sends the full query text.
	 */
	override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString = composeRequestBody(false, true, scalarTypeAdapters)

	override fun composeRequestBody(): ByteString = composeRequestBody(ScalarTypeAdapters.DEFAULT)

	override fun queryDocument(): String = QUERY_DOCUMENT

	override fun variables(): Operation.Variables = variables

	override fun name(): OperationName = OPERATION_NAME

	/**
	 * The response parser calls this mapper to build Data from the top-level reader.
	 */
	override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper {  Data(it) }

	override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> = SimpleOperationResponseParser.parse(source, this@InsertRouteMutation, scalarTypeAdapters)

	override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

	override fun operationId(): String = OPERATION_ID

	/**
	 * Data is both the response and the wrapped type, so it is returned unchanged.
	 */
	override fun wrapData(data: Data?): Data? = data

	data class Data(val result: Result?) : Operation.Data {
		
		override fun marshaller(): ResponseFieldMarshaller {
			return ResponseFieldMarshaller { writer ->
				writer.writeObject(RESPONSE_FIELDS[0], result?.marshaller())
			}
		}

		companion object {
			/**
			 * The response key is "result" while the server field is insertRoute, the alias in the
			 * query. The true flag marks the field optional, so Data.result can be null.
			 */
			private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forObject("result", "insertRoute", mapOf(
				"item" to mapOf(
					"kind" to "Variable", 
					"variableName" to "item")
				), true, null)
				)
			/**
			 * readObject gives the lambda a nested reader positioned inside result, which
			 * Result.invoke consumes.
			 */
			operator fun invoke(reader: ResponseReader): Data = Data(
					result = reader.readObject(RESPONSE_FIELDS[0]) { reader -> Result(reader) }
				)

			fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper {  invoke(it) }
         
		}
	}

	data class Result(
		val __typename: String = "Route",
		val id: String,
		val createdAt: Date,
		val updatedAt: Date	) {
		
		/**
		 * Writes in RESPONSE_FIELDS order. The casts are needed because the array is typed as
		 * plain ResponseField.
		 */
		fun marshaller(): ResponseFieldMarshaller {
			return ResponseFieldMarshaller { writer ->
				writer.writeString(RESPONSE_FIELDS[0], __typename)
				writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
				writer.writeCustom(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField, createdAt)
				writer.writeCustom(RESPONSE_FIELDS[3] as ResponseField.CustomTypeField, updatedAt)
			}
		}

		companion object {
			/**
			 * All four fields are non-optional. ID values come back as String and INSTANT values
			 * as Date through the scalar type adapters.
			 */
			private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forString("__typename", "__typename", null, false, null)
				, ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null)
				, ResponseField.forCustomType("createdAt", "createdAt", null, false, CustomType.INSTANT, null)
				, ResponseField.forCustomType("updatedAt", "updatedAt", null, false, CustomType.INSTANT, null)
				)
			/**
			 * Each !! throws NullPointerException if the reply lacks that field. The "Route"
			 * default for __typename applies only when Result is built directly, because the
			 * reader always supplies a value.
			 */
			operator fun invoke(reader: ResponseReader): Result = Result(
					__typename = reader.readString(RESPONSE_FIELDS[0])!!,
					id = reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!,
					createdAt = reader.readCustomType<Date>(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField)!!,
					updatedAt = reader.readCustomType<Date>(RESPONSE_FIELDS[3] as ResponseField.CustomTypeField)!!
				)

			fun Mapper(): ResponseFieldMapper<Result> = ResponseFieldMapper {  invoke(it) }
         
		}
	}

	companion object {
		const val OPERATION_ID: String = "b973c50a788ef5341e3884f8c60294fc601b3dba7397f685397ce6b2b94255f7"

		/**
		 * The minifier compacts the query text. ${'$'} puts a literal $ into the raw string, since
		 * a bare $item would be read as a Kotlin template.
		 */
		val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
          """
          |mutation InsertRoute(${'$'}item: RouteInput!) {
          |  result: insertRoute(item: ${'$'}item) {
          |    __typename
          |    id
          |    createdAt
          |    updatedAt
          |  }
          |}
          """.trimMargin()
        )

		/**
		 * Returns "InsertRoute", matching the operation name declared in QUERY_DOCUMENT.
		 */
		val OPERATION_NAME: OperationName = object : OperationName {
			override fun name(): String = "InsertRoute"
		}
	}
}
