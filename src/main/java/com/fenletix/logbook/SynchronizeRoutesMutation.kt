/*
 * Sends a list of RouteSync inputs as a GraphQL mutation and reads back a list of route records.
 * The outer class supplies the variables, builds the request body and offers the parse entry
 * points. Every parse overload ends in SimpleOperationResponseParser, which uses Data.Mapper. That
 * mapper reads each list element through Result. Data and Result also write themselves back out
 * through marshallers, in the field order fixed by their RESPONSE_FIELDS arrays. The query text
 * and operation name are built once in the companion object.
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
import com.apollographql.apollo.api.ScalarType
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
import com.fenletix.logbook.type.RouteSync
import java.util.Date
import okio.BufferedSource

data class SynchronizeRoutesMutation(
	val items: List<RouteSync>
) : Mutation<
	SynchronizeRoutesMutation.Data, SynchronizeRoutesMutation.Data, Operation.Variables> {
	/**
	 * The annotation applies to the backing field and keeps it out of Java serialization. The
	 * anonymous object reads the enclosing instance's items every time it is called.
	 */
	@Transient
	private val variables: Operation.Variables = object : Operation.Variables() {
		override fun valueMap(): Map<String, Any> {
			val result = mutableMapOf<String, Any>()
			// The map holds the same list reference as this instance, so later changes to that
			// list show up here.
			result["items"] = items
			return result
		}

		override fun marshaller(): InputFieldMarshaller {
			return object : InputFieldMarshaller {
				override fun marshal(writer: InputFieldWriter) {
					// The key "items" must match the $items variable in QUERY_DOCUMENT. Elements
					// are written in list order, each through its own RouteSync marshaller, and an
					// empty list is written as an empty list.
					writer.writeList("items", object : InputFieldWriter.ListWriter {
						override fun write(listItemWriter: InputFieldWriter.ListItemWriter) {
							items.forEach { item -> listItemWriter.writeObject(item.marshaller()) }
						}
					})
				}
			}
		}
	}

	/**
	 * Wraps the bytes in an okio Buffer so that parsing goes through the BufferedSource overload
	 * below.
	 */
	override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<SynchronizeRoutesMutation.Data> =
	        parse(Buffer().write(byteString), scalarTypeAdapters)

	override fun parse(byteString: ByteString): Response<SynchronizeRoutesMutation.Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

	override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: ScalarTypeAdapters): ByteString =
	        OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

	/**
	 * Uses defaults of no automatic persisted query and the full query document included in the
	 * body.
	 */
	override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString = composeRequestBody(false, true, scalarTypeAdapters)

	override fun composeRequestBody(): ByteString = composeRequestBody(ScalarTypeAdapters.DEFAULT)

	override fun queryDocument(): String = QUERY_DOCUMENT
	override fun variables(): Operation.Variables = variables
	override fun name(): OperationName = OPERATION_NAME
	override fun responseFieldMapper(): ResponseFieldMapper<Data> = Data.Mapper()
	override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> {
		return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
	}

	override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)
	override fun operationId(): String = OPERATION_ID
	/**
	 * Data is used both as the raw data type and as the wrapped type, so it is returned unchanged.
	 */
	override fun wrapData(data: Data?): Data? = data

	/**
	 * Holds one route returned by the mutation. __typename defaults to "Route" when the object is
	 * built directly in code.
	 */
	data class Result(
			val __typename: String = "Route",
			val id: String,
			val name: String,
			val description: String,
			val type: String,
			val createdAt: Date,
			val updatedAt: Date,
			val deletedAt: Date?
	) {
		/**
		 * Writes the fields in the same index order as RESPONSE_FIELDS. Indices 1, 5, 6 and 7 are
		 * custom-type fields, so they must be cast before being passed to writeCustom.
		 */
		fun marshaller(): ResponseFieldMarshaller {
			return object : ResponseFieldMarshaller {
				override fun marshal(writer: ResponseWriter) {
					writer.writeString(RESPONSE_FIELDS[0], this@Result.__typename)
					writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, this@Result.id)
					writer.writeString(RESPONSE_FIELDS[2], this@Result.name)
					writer.writeString(RESPONSE_FIELDS[3], this@Result.description)
					writer.writeString(RESPONSE_FIELDS[4], this@Result.type)
					writer.writeCustom(RESPONSE_FIELDS[5] as ResponseField.CustomTypeField, this@Result.createdAt)
					writer.writeCustom(RESPONSE_FIELDS[6] as ResponseField.CustomTypeField, this@Result.updatedAt)
					writer.writeCustom(RESPONSE_FIELDS[7] as ResponseField.CustomTypeField, this@Result.deletedAt)
				}
			}
		}

		companion object {
			/**
			 * Fields are looked up by position in the marshaller and in invoke, so reordering this
			 * array breaks both. deletedAt is the only nullable field. id maps through
			 * CustomType.ID to String, and the three timestamps map through CustomType.INSTANT to
			 * Date.
			 */
			private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf<ResponseField>(
					ResponseField.forString("__typename", "__typename", null, false, null),
					ResponseField.forCustomType("id", "id", null, false, CustomType.ID as ScalarType, null),
					ResponseField.forString("name", "name", null, false, null),
					ResponseField.forString("description", "description", null, false, null),
					ResponseField.forString("type", "type", null, false, null),
					ResponseField.forCustomType("createdAt", "createdAt", null, false, CustomType.INSTANT as ScalarType, null),
					ResponseField.forCustomType("updatedAt", "updatedAt", null, false, CustomType.INSTANT as ScalarType, null),
					ResponseField.forCustomType("deletedAt", "deletedAt", null, true, CustomType.INSTANT as ScalarType, null))

			/**
			 * Any string field other than deletedAt that is missing from the response makes `!!`
			 * throw. The non-null `as` casts on id, createdAt and updatedAt also throw on null.
			 * Only deletedAt may come back null.
			 */
			operator fun invoke(reader: ResponseReader): Result {
				val __typename = reader.readString(RESPONSE_FIELDS[0])
				val id = reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField) as String
				val name = reader.readString(RESPONSE_FIELDS[2])
				val description = reader.readString(RESPONSE_FIELDS[3])
				val type = reader.readString(RESPONSE_FIELDS[4])
				val createdAt = reader.readCustomType<Date>(RESPONSE_FIELDS[5] as ResponseField.CustomTypeField) as Date
				val updatedAt = reader.readCustomType<Date>(RESPONSE_FIELDS[6] as ResponseField.CustomTypeField) as Date
				val deletedAt = reader.readCustomType(RESPONSE_FIELDS[7] as ResponseField.CustomTypeField) as Date?
				return Result(
						__typename = __typename!!,
						id = id,
						name = name!!,
						description = description!!,
						type = type!!,
						createdAt = createdAt,
						updatedAt = updatedAt,
						deletedAt = deletedAt
				)
			}

			fun Mapper(): ResponseFieldMapper<Result> = ResponseFieldMapper<Result> { reader -> invoke(reader) }
		}
	}

	/**
	 * Wraps the list of routes that the response returns under the alias result.
	 */
	data class Data(
			val result: List<Result>
	) : Operation.Data {
		override fun marshaller(): ResponseFieldMarshaller {
			return object : ResponseFieldMarshaller {
				override fun marshal(writer: ResponseWriter) {
					// A null element in the list is passed to writeObject as null instead of being
					// skipped.
					writer.writeList(RESPONSE_FIELDS[0], this@Data.result, { list, listItemWriter ->
						list?.forEach { value ->
							listItemWriter.writeObject(value?.marshaller())
						}
					})
				}
			}
		}

		companion object {
			/**
			 * The response key is "result", the alias used in QUERY_DOCUMENT. The field name is
			 * synchronizeRoutes. Its items argument is bound to the operation variable named
			 * items.
			 */
			private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf<ResponseField>(
					ResponseField.forList(
							"result", "synchronizeRoutes",
							mapOf("items" to mapOf("kind" to "Variable", "variableName" to "items")), false, null))

			/**
			 * A null list or any null element makes `!!` throw. An empty list yields a Data with
			 * an empty result.
			 */
			operator fun invoke(reader: ResponseReader): Data {
				val result = reader.readList<Result>(RESPONSE_FIELDS[0]) { listItemReader ->
					listItemReader.readObject<Result> { reader -> Result(reader) }
				}
				return Data(
						result = result!!.map { it!! }
				)
			}

			fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper<Data> { reader -> invoke(reader) }
		}
	}

	companion object {
		const val OPERATION_ID: String = "a2e5f8dbcca66e020c9d1dd6d6e62edef02ab24e45b425de0f744ebf2707702d"
		val OPERATION_NAME: OperationName = object : OperationName {
			override fun name(): String = "SynchronizeRoutes"
		}
		/**
		 * `${'$'}` puts a literal dollar sign into the raw string. The text is minified once, when
		 * the companion object is initialised.
		 */
		val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
				"""
      |mutation SynchronizeRoutes(${'$'}items: [RouteSync!]!) {
      |  result: synchronizeRoutes(items: ${'$'}items) {
      |    __typename
      |    id
      |    name
      |    description
      |    type
      |    createdAt
      |    updatedAt
      |    deletedAt
      |  }
      |}
      """.trimMargin()
		)
	}
}
