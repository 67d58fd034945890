/*
 * Defines an Apollo GraphQL mutation that deletes an entity by id and Type and reads back one
 * boolean result. composeRequestBody hands this operation, its variables and QUERY_DOCUMENT to
 * OperationRequestBodyComposer. Every parse overload ends in SimpleOperationResponseParser, which
 * builds Data through responseFieldMapper. The alias, field and variable names in QUERY_DOCUMENT,
 * RESPONSE_FIELDS and the variables object must stay in step, or requests and parsing will
 * disagree.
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
import com.fenletix.logbook.type.Type
import okio.BufferedSource

/**
 * The id and type passed in become the two GraphQL variables of the request.
 */
data class DeleteEntityMutation(
	val id: String,
	val type: Type
) : Mutation<DeleteEntityMutation.Data, DeleteEntityMutation.Data, Operation.Variables> {
	/**
	 * Wrapping the bytes in an okio Buffer lets byte input share the BufferedSource parse path.
	 */
	override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<DeleteEntityMutation.Data> =
	        parse(Buffer().write(byteString), scalarTypeAdapters)

	override fun parse(byteString: ByteString): Response<DeleteEntityMutation.Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

	override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: ScalarTypeAdapters): ByteString =
	        OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

	/**
	 * Defaults to not using auto-persisted queries and to sending the full query document.
	 */
	override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString = composeRequestBody(false, true, scalarTypeAdapters)

	override fun composeRequestBody(): ByteString = composeRequestBody(ScalarTypeAdapters.DEFAULT)

	override fun operationId(): String = OPERATION_ID

	override fun queryDocument(): String = QUERY_DOCUMENT

	override fun variables(): Operation.Variables = variables
	@Transient
	private val variables: Operation.Variables = object : Operation.Variables() {
		override fun valueMap(): Map<String, Any> = mutableMapOf<String, Any>().apply {
			 this["id"] = id
			 this["type"] = type
		}

		override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller {
			 it.writeCustom("id", CustomType.ID, id)
			 it.writeString("type", type.rawValue)
		}
	}

	override fun name(): OperationName = OPERATION_NAME

	override fun responseFieldMapper(): ResponseFieldMapper<Data> =
	    Data.Mapper()

	override fun parse(source: BufferedSource): Response<Data> =
	    parse(source, ScalarTypeAdapters.DEFAULT)

	override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
	    SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

	/**
	 * Data is both the parsed and the wrapped type, so it is returned unchanged.
	 */
	override fun wrapData(`data`: Data?): Data? = data

	data class Data(
		val result: Boolean
	) : Operation.Data {
		override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
			 it.writeBoolean(RESPONSE_FIELDS[0], result)
		}

		companion object {
			/**
			 * Maps the response key "result" to the server field "delete", whose id and type
			 * arguments come from the variables of the same names; false marks the field as not
			 * optional.
			 */
			private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
				ResponseField.forBoolean(
					"result",
					"delete",
					mapOf(
							"id" to mapOf("kind" to "Variable", "variableName" to "id"), 
						"type" to mapOf("kind" to "Variable", "variableName" to "type")
						),
					false,
					null
				)
			)

			/**
			 * The !! throws a NullPointerException if the response carries null for result.
			 */
			operator fun invoke(reader: ResponseReader):
			    Data = Data(
				result = reader.readBoolean(RESPONSE_FIELDS[0])!!
			)

			fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper {
				 invoke(it)
			}
		}
	}

	companion object {
		const val OPERATION_ID: String =
		    "1421258c3d15c3b8aac90d6577c3da7739342c264ff371dea677f2d47ec67b77"

		/**
		 * Minified once when the companion is initialised; the alias result: delete must match
		 * RESPONSE_FIELDS[0].
		 */
		val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
			"""
	        |mutation DeleteEntity(${'$'}id: ID!, ${'$'}type: Type!) {
	        |  result: delete(id: ${'$'}id, type: ${'$'}type)
	        |}
	        """.trimMargin()
		)

		/**
		 * The name matches the mutation name DeleteEntity in QUERY_DOCUMENT.
		 */
		val OPERATION_NAME: OperationName = object : OperationName {
			 override fun name(): String = "DeleteEntity"
		}
	}
}
