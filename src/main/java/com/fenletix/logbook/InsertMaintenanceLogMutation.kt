/*
 * Builds a GraphQL mutation for the Apollo client that sends one MaintenanceLogInput as the
 * variable "item" and reads back the created log's type name, id and two timestamps. The variables
 * object marshals that item into the request, and composeRequestBody hands the whole operation to
 * OperationRequestBodyComposer. Every parse overload ends in the BufferedSource one, where
 * SimpleOperationResponseParser drives responseFieldMapper. That mapper builds Data, and Data
 * reads the aliased "result" field into a Result.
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
import com.fenletix.logbook.type.CustomType
import com.fenletix.logbook.type.MaintenanceLogInput
import java.util.Date
import okio.BufferedSource

data class InsertMaintenanceLogMutation(
	val item: MaintenanceLogInput
) : Mutation<InsertMaintenanceLogMutation.Data, InsertMaintenanceLogMutation.Data, Operation.Variables> {
	@Transient private val variables: Operation.Variables = object : Operation.Variables() {

		override fun valueMap(): Map<String, Any?> {
			val result = mutableMapOf<String, Any?>()
			result["item"] = item
			return result
		}

		override fun marshaller(): InputFieldMarshaller {
			return object : InputFieldMarshaller {

				override fun marshal(writer: InputFieldWriter) {
					// The input type's own marshaller writes the object's fields, so this method
					// only names the variable.
					writer.writeObject("item", item.marshaller())
				}
			}
		}
	}

	/**
	 * The bytes are wrapped in an okio Buffer, which lets the BufferedSource overload do the
	 * actual parsing.
	 */
	override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<InsertMaintenanceLogMutation.Data> =
	        parse(Buffer().write(byteString), scalarTypeAdapters)

	override fun parse(byteString: ByteString): Response<InsertMaintenanceLogMutation.Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

	override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: ScalarTypeAdapters): ByteString =
	        OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

	/**
	 * This overload turns automatic persisted queries off and includes the query document, so the
	 * full mutation text is sent.
	 */
	override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString = composeRequestBody(false, true, scalarTypeAdapters)

	override fun composeRequestBody(): ByteString = composeRequestBody(ScalarTypeAdapters.DEFAULT)

	override fun queryDocument() = QUERY_DOCUMENT

	override fun variables() = variables

	override fun name() = OPERATION_NAME

	override fun responseFieldMapper(): ResponseFieldMapper<Data> = object : ResponseFieldMapper<Data> {

		override fun map(reader: ResponseReader) = Data(reader)
	}

	override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> {
		return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
	}

	override fun parse(source: BufferedSource): Response<Data> {
		return parse(source, ScalarTypeAdapters.DEFAULT)
	}

	override fun operationId() = OPERATION_ID

	/**
	 * Data is both the parsed and the wrapped type, so it is returned unchanged.
	 */
	override fun wrapData(data: Data?) = data

	data class Data(
		val result: Result?
	) : Operation.Data {

		override fun marshaller(): ResponseFieldMarshaller {
			// A null result writes a null object, because result?.marshaller() passes null on to
			// writeObject.
			return ResponseFieldMarshaller { writer ->
				writer.writeObject(RESPONSE_FIELDS[0], result?.marshaller())
			}
		}

		companion object {
			/**
			 * The response key is the alias "result", while the server field is
			 * insertMaintenanceLog. Its "item" argument points to the $item variable, and true
			 * marks the field as nullable.
			 */
			private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
				ResponseField.forObject(
					"result", "insertMaintenanceLog", mapOf(
						"item" to mapOf(
							"kind" to "Variable",
							"variableName" to "item"
						)
					),
					true, null
				)
			)

			@Suppress("NAME_SHADOWING")
			operator fun invoke(reader: ResponseReader): Data {
				return reader.run {
					Data(
						result = readObject(RESPONSE_FIELDS[0]) { reader -> Result(reader) }
					)
				}
			}

			@Suppress("FunctionName", "UNCHECKED_CAST")
			fun Mapper(): ResponseFieldMapper<Data> {
				return ResponseFieldMapper { reader -> Data(reader) }
			}
		}
	}

	data class Result(
		val __typename: String = "MaintenanceLog",
		val id: String,
		val createdAt: Date,
		val updatedAt: Date
	) {

		fun marshaller(): ResponseFieldMarshaller {
			return ResponseFieldMarshaller { writer ->
				writer.writeString(RESPONSE_FIELDS[0], __typename)
				// The ID custom scalar is passed as a String here, while the INSTANT fields below
				// are passed as Date values through the scalar type adapters.
				writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
				writer.writeCustom(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField, createdAt)
				writer.writeCustom(RESPONSE_FIELDS[3] as ResponseField.CustomTypeField, updatedAt)
			}
		}

		companion object {
			/**
			 * All four fields are declared non-null. Their order must match the indices that
			 * marshaller and invoke use.
			 */
			private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
				ResponseField.forString("__typename", "__typename", null, false, null),
				ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
				ResponseField.forCustomType("createdAt", "createdAt", null, false, CustomType.INSTANT, null),
				ResponseField.forCustomType("updatedAt", "updatedAt", null, false, CustomType.INSTANT, null)
			)

			@Suppress("NAME_SHADOWING")
			operator fun invoke(reader: ResponseReader): Result {
				return reader.run {
					// Each !! throws a NullPointerException if the response leaves a field null,
					// for example a missing updatedAt.
					Result(
						__typename = readString(RESPONSE_FIELDS[0])!!,
						id = readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!,
						createdAt = readCustomType<Date>(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField)!!,
						updatedAt = readCustomType<Date>(RESPONSE_FIELDS[3] as ResponseField.CustomTypeField)!!
					)
				}
			}

			@Suppress("FunctionName", "UNCHECKED_CAST")
			fun Mapper(): ResponseFieldMapper<Result> {
				return ResponseFieldMapper { reader -> Result(reader) }
			}
		}
	}

	companion object {
		/**
		 * operationId() returns this fixed value, and nothing in this code computes it from the
		 * document.
		 */
		const val OPERATION_ID: String = "8f09de886f81154dfcf18169b64f0f1b35ff96b9dd1df792f0020efe9c77734c"

		/**
		 * The document is built and minified once, when the companion object is initialized.
		 * trimMargin strips the leading "|" markers, and ${'$'} puts in a literal dollar sign
		 * instead of a Kotlin template.
		 */
		val QUERY_DOCUMENT: String = kotlin.run {
			QueryDocumentMinifier.minify(
				"""
          |mutation InsertMaintenanceLog(${'$'}item: MaintenanceLogInput!) {
          |  result: insertMaintenanceLog(item: ${'$'}item) {
          |    __typename
          |    id
          |    createdAt
          |    updatedAt
          |  }
          |}
        """.trimMargin()
			)
		}

		/**
		 * name() returns this object, which reports the operation name given in the query
		 * document.
		 */
		val OPERATION_NAME: OperationName = object : OperationName {
			override fun name() = "InsertMaintenanceLog"
		}
	}
}
