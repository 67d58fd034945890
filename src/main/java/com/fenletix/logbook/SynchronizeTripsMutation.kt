/*
 * Defines a GraphQL mutation on the Apollo runtime that sends a list of TripSync inputs to
 * synchronizeTrips and turns the reply into a list of trip records. On the way out, the variables
 * marshaller writes each input through its own marshaller, and composeRequestBody hands the
 * operation to OperationRequestBodyComposer. On the way back, every parse overload ends in
 * SimpleOperationResponseParser, which calls responseFieldMapper to build Data, and Data builds
 * each Result. Result reads and writes its fields by position in RESPONSE_FIELDS, so
 * QUERY_DOCUMENT, that array, Result's constructor, invoke and marshaller must all list the fields
 * in the same order.
 */
package com.fenletix.logbook

import okio.Buffer
import okio.ByteString
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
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
import com.fenletix.logbook.type.TripSync
import okio.BufferedSource
import java.io.IOException
import java.util.Date
import java.util.UUID

/**
 * Holds only the inputs to send; as a data class, two mutations are equal when their items lists
 * are equal.
 */
data class SynchronizeTripsMutation(val items: List<TripSync>) :
	Mutation<SynchronizeTripsMutation.Data, SynchronizeTripsMutation.Data, Operation.Variables> {
	@Transient
	private val variables: Operation.Variables = object : Operation.Variables() {
		// Puts the raw list under "items", the same name as the $items variable declared in
		// QUERY_DOCUMENT; a new map is built on every call.
		override fun valueMap(): Map<String, Any> {
			val result = mutableMapOf<String, Any>()
			result["items"] = items
			return result
		}

		// Writes the list one element at a time, and each TripSync supplies its own field
		// marshaller; an empty items list produces an empty list, not an omitted field.
		override fun marshaller(): InputFieldMarshaller =
			InputFieldMarshaller { writer ->
				writer.writeList("items", object : InputFieldWriter.ListWriter {
					override fun write(listItemWriter: InputFieldWriter.ListItemWriter) {
						for (item in items) {
							listItemWriter.writeObject(item.marshaller())
						}
					}
				})
			}
	}

	/**
	 * Wraps the bytes in an okio Buffer so that parsing goes through the BufferedSource overload
	 * below.
	 */
	override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<SynchronizeTripsMutation.Data> =
	        parse(Buffer().write(byteString), scalarTypeAdapters)

	override fun parse(byteString: ByteString): Response<SynchronizeTripsMutation.Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

	/**
	 * Builds the request body in OperationRequestBodyComposer from this operation's name,
	 * document, id and variables, using the given scalar adapters for custom types.
	 */
	override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: ScalarTypeAdapters): ByteString =
	        OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

	/**
	 * Defaults to not using persisted queries and to sending the full query document.
	 */
	override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString = composeRequestBody(false, true, scalarTypeAdapters)

	override fun composeRequestBody(): ByteString = composeRequestBody(ScalarTypeAdapters.DEFAULT)

	override fun operationId(): String = OPERATION_ID

	override fun queryDocument(): String = QUERY_DOCUMENT

	/**
	 * Returns its argument unchanged, because this operation uses Data both as its response data
	 * type and as the type it hands to callers.
	 */
	override fun wrapData(data: Data?): Data? = data

	override fun variables(): Operation.Variables = variables

	override fun name(): OperationName = OPERATION_NAME

	/**
	 * The entry point for response parsing: the parser hands the reader for the root object to
	 * Data.invoke.
	 */
	override fun responseFieldMapper(): ResponseFieldMapper<Data> =
		ResponseFieldMapper { responseReader -> Data(responseReader) }

	/**
	 * An IOException from reading the source propagates to the caller.
	 */
	@Throws(IOException::class)
	override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters) =
		SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

	@Throws(IOException::class)
	override fun parse(source: BufferedSource) =
		parse(source, ScalarTypeAdapters.DEFAULT)

	/**
	 * One trip record as returned by the server, with fields in the same order as the query
	 * selection and RESPONSE_FIELDS. Nullable properties match the entries flagged optional in
	 * RESPONSE_FIELDS, and __typename defaults to "Trip" when the object is built locally.
	 */
	data class Result(
		val __typename: String = "Trip",
        val id: String,
        val groupId: UUID,
        val number: Int?,
        val name: String,
        val skipperId: UUID?,
        val firstMateId: UUID?,
        val radioOperatorId: UUID?,
        val openingTimestamp: Date,
        val openingTimestampOffset: Int,
        val openingPlace: String,
        val closingTimestamp: Date?,
        val closingTimestampOffset: Int,
        val closingPlace: String,
        val yachtId: UUID?,
        val crewIds: List<UUID>,
        val deviation: Double?,
        val engineFuel: Int,
        val engineOil: Int,
        val engineWater: Int,
        val engineExhaust: Boolean,
        val engineComment: String,
        val boatBat1: Int,
        val boatBat2: Int,
        val boatWater: Int,
        val boatGas: Boolean,
        val boatBilge: Boolean,
        val boatComment: String,
        val createdAt: Date,
        val updatedAt: Date,
        val deletedAt: Date?
	) {

		// Writes the record back in the same index order that invoke reads it; nullable properties
		// are passed through as null.
		fun marshaller(): ResponseFieldMarshaller =
				ResponseFieldMarshaller { writer ->
                    writer.writeString(RESPONSE_FIELDS[0], this@Result.__typename)
                    // The cast is needed because writeCustom takes a CustomTypeField, and the
                    // entries at the custom-type indices are built with forCustomType; here id is
                    // a CustomType.ID kept as a String.
                    writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, this@Result.id)
                    writer.writeCustom(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField, this@Result.groupId)
                    writer.writeInt(RESPONSE_FIELDS[3], this@Result.number)
                    writer.writeString(RESPONSE_FIELDS[4], this@Result.name)
                    writer.writeCustom(RESPONSE_FIELDS[5] as ResponseField.CustomTypeField, this@Result.skipperId)
                    writer.writeCustom(RESPONSE_FIELDS[6] as ResponseField.CustomTypeField, this@Result.firstMateId)
                    writer.writeCustom(RESPONSE_FIELDS[7] as ResponseField.CustomTypeField, this@Result.radioOperatorId)
                    writer.writeCustom(RESPONSE_FIELDS[8] as ResponseField.CustomTypeField, this@Result.openingTimestamp)
                    writer.writeInt(RESPONSE_FIELDS[9], this@Result.openingTimestampOffset)
                    writer.writeString(RESPONSE_FIELDS[10], this@Result.openingPlace)
                    writer.writeCustom(RESPONSE_FIELDS[11] as ResponseField.CustomTypeField, this@Result.closingTimestamp)
                    writer.writeInt(RESPONSE_FIELDS[12], this@Result.closingTimestampOffset)
                    writer.writeString(RESPONSE_FIELDS[13], this@Result.closingPlace)
                    writer.writeCustom(RESPONSE_FIELDS[14] as ResponseField.CustomTypeField, this@Result.yachtId)
                    // Each crew id goes through the CustomType.UUID adapter; the value null check
                    // is there because the callback's parameter is nullable.
                    writer.writeList(RESPONSE_FIELDS[15], this@Result.crewIds) { value, listItemWriter ->
                        value?.forEach { item ->
                            listItemWriter.writeCustom(CustomType.UUID, item)
                        }
                    }
                    writer.writeDouble(RESPONSE_FIELDS[16], this@Result.deviation)
                    writer.writeInt(RESPONSE_FIELDS[17], this@Result.engineFuel)
                    writer.writeInt(RESPONSE_FIELDS[18], this@Result.engineOil)
                    writer.writeInt(RESPONSE_FIELDS[19], this@Result.engineWater)
                    writer.writeBoolean(RESPONSE_FIELDS[20], this@Result.engineExhaust)
                    writer.writeString(RESPONSE_FIELDS[21], this@Result.engineComment)
                    writer.writeInt(RESPONSE_FIELDS[22], this@Result.boatBat1)
                    writer.writeInt(RESPONSE_FIELDS[23], this@Result.boatBat2)
                    writer.writeInt(RESPONSE_FIELDS[24], this@Result.boatWater)
                    writer.writeBoolean(RESPONSE_FIELDS[25], this@Result.boatGas)
                    writer.writeBoolean(RESPONSE_FIELDS[26], this@Result.boatBilge)
                    writer.writeString(RESPONSE_FIELDS[27], this@Result.boatComment)
                    writer.writeCustom(RESPONSE_FIELDS[28] as ResponseField.CustomTypeField, this@Result.createdAt)
                    writer.writeCustom(RESPONSE_FIELDS[29] as ResponseField.CustomTypeField, this@Result.updatedAt)
                    writer.writeCustom(RESPONSE_FIELDS[30] as ResponseField.CustomTypeField, this@Result.deletedAt)
				}

		companion object {
			/**
			 * Each entry gives the response name, field name, arguments, an optional flag and
			 * conditions. Optional is true only for number, skipperId, firstMateId,
			 * radioOperatorId, closingTimestamp, yachtId, deviation and deletedAt. Positions are
			 * load-bearing: index 16 is deviation in both invoke and marshaller, so inserting a
			 * field shifts every later index in both.
			 */
			private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf<ResponseField>(
				ResponseField.forString("__typename", "__typename", null, false, null),
				ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
				ResponseField.forCustomType("groupId", "groupId", null, false, CustomType.UUID, null),
				ResponseField.forInt("number", "number", null, true, null),
				ResponseField.forString("name", "name", null, false, null),
				ResponseField.forCustomType("skipperId", "skipperId", null, true, CustomType.UUID, null),
				ResponseField.forCustomType("firstMateId", "firstMateId", null, true, CustomType.UUID, null),
				ResponseField.forCustomType("radioOperatorId", "radioOperatorId", null, true, CustomType.UUID, null),
				ResponseField.forCustomType("openingTimestamp", "openingTimestamp", null, false, CustomType.INSTANT, null),
				ResponseField.forInt("openingTimestampOffset", "openingTimestampOffset", null, false, null),
				ResponseField.forString("openingPlace", "openingPlace", null, false, null),
				ResponseField.forCustomType("closingTimestamp", "closingTimestamp", null, true, CustomType.INSTANT, null),
				ResponseField.forInt("closingTimestampOffset", "closingTimestampOffset", null, false, null),
				ResponseField.forString("closingPlace", "closingPlace", null, false, null),
				ResponseField.forCustomType("yachtId", "yachtId", null, true, CustomType.UUID, null),
				ResponseField.forList("crewIds", "crewIds", null, false, null),
				ResponseField.forDouble("deviation", "deviation", null, true, null),
				ResponseField.forInt("engineFuel", "engineFuel", null, false, null),
				ResponseField.forInt("engineOil", "engineOil", null, false, null),
				ResponseField.forInt("engineWater", "engineWater", null, false, null),
				ResponseField.forBoolean("engineExhaust", "engineExhaust", null, false, null),
				ResponseField.forString("engineComment", "engineComment", null, false, null),
				ResponseField.forInt("boatBat1", "boatBat1", null, false, null),
				ResponseField.forInt("boatBat2", "boatBat2", null, false, null),
				ResponseField.forInt("boatWater", "boatWater", null, false, null),
				ResponseField.forBoolean("boatGas", "boatGas", null, false, null),
				ResponseField.forBoolean("boatBilge", "boatBilge", null, false, null),
				ResponseField.forString("boatComment", "boatComment", null, false, null),
				ResponseField.forCustomType("createdAt", "createdAt", null, false, CustomType.INSTANT, null),
				ResponseField.forCustomType("updatedAt", "updatedAt", null, false, CustomType.INSTANT, null),
				ResponseField.forCustomType("deletedAt", "deletedAt", null, true, CustomType.INSTANT, null))

			/**
			 * Reads all 31 fields in array order, then builds the record from them.
			 */
			operator fun invoke(reader: ResponseReader): Result {
	            val __typename = reader.readString(RESPONSE_FIELDS[0])
	            val id = reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)
	            val groupId = reader.readCustomType<UUID>(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField)
	            val number = reader.readInt(RESPONSE_FIELDS[3])
	            val name = reader.readString(RESPONSE_FIELDS[4])
	            val skipperId = reader.readCustomType<UUID>(RESPONSE_FIELDS[5] as ResponseField.CustomTypeField)
	            val firstMateId = reader.readCustomType<UUID>(RESPONSE_FIELDS[6] as ResponseField.CustomTypeField)
	            val radioOperatorId = reader.readCustomType<UUID>(RESPONSE_FIELDS[7] as ResponseField.CustomTypeField)
	            val openingTimestamp = reader.readCustomType<Date>(RESPONSE_FIELDS[8] as ResponseField.CustomTypeField)
	            val openingTimestampOffset = reader.readInt(RESPONSE_FIELDS[9])
	            val openingPlace = reader.readString(RESPONSE_FIELDS[10])
	            val closingTimestamp = reader.readCustomType<Date>(RESPONSE_FIELDS[11] as ResponseField.CustomTypeField)
	            val closingTimestampOffset = reader.readInt(RESPONSE_FIELDS[12])
	            val closingPlace = reader.readString(RESPONSE_FIELDS[13])
	            val yachtId = reader.readCustomType<UUID>(RESPONSE_FIELDS[14] as ResponseField.CustomTypeField)
	            // Each element of the crewIds list is read through the CustomType.UUID adapter.
	            val crewIds = reader.readList<UUID>(RESPONSE_FIELDS[15]) { it.readCustomType<UUID>(CustomType.UUID) }
	            val deviation = reader.readDouble(RESPONSE_FIELDS[16])
	            val engineFuel = reader.readInt(RESPONSE_FIELDS[17])
	            val engineOil = reader.readInt(RESPONSE_FIELDS[18])
	            val engineWater = reader.readInt(RESPONSE_FIELDS[19])
	            val engineExhaust = reader.readBoolean(RESPONSE_FIELDS[20])
	            val engineComment = reader.readString(RESPONSE_FIELDS[21])
	            val boatBat1 = reader.readInt(RESPONSE_FIELDS[22])
	            val boatBat2 = reader.readInt(RESPONSE_FIELDS[23])
	            val boatWater = reader.readInt(RESPONSE_FIELDS[24])
	            val boatGas = reader.readBoolean(RESPONSE_FIELDS[25])
	            val boatBilge = reader.readBoolean(RESPONSE_FIELDS[26])
	            val boatComment = reader.readString(RESPONSE_FIELDS[27])
	            val createdAt = reader.readCustomType<Date>(RESPONSE_FIELDS[28] as ResponseField.CustomTypeField)
	            val updatedAt = reader.readCustomType<Date>(RESPONSE_FIELDS[29] as ResponseField.CustomTypeField)
	            val deletedAt = reader.readCustomType<Date>(RESPONSE_FIELDS[30] as ResponseField.CustomTypeField)

				// Each !! enforces a field flagged non-optional: a null name or engineFuel from
				// the server throws NullPointerException here rather than producing a partial
				// record. crewIds!!.map { it!! } rejects both a missing list and any null element
				// inside it, while the eight optional fields pass through as read.
				return Result(__typename!!, id!!, groupId!!, number, name!!, skipperId, firstMateId, radioOperatorId, openingTimestamp!!, openingTimestampOffset!!, openingPlace!!, closingTimestamp, closingTimestampOffset!!, closingPlace!!, yachtId, crewIds!!.map { it!! }, deviation, engineFuel!!, engineOil!!, engineWater!!, engineExhaust!!, engineComment!!, boatBat1!!, boatBat2!!, boatWater!!, boatGas!!, boatBilge!!, boatComment!!, createdAt!!, updatedAt!!, deletedAt)
			}

			/**
			 * Lets Result be used wherever a ResponseFieldMapper is expected, delegating to
			 * invoke.
			 */
			fun Mapper(): ResponseFieldMapper<Result> = ResponseFieldMapper { invoke(it) }
		}
	}

	/**
	 * The root response object; elements of result are typed nullable even though Result.invoke
	 * never returns null.
	 */
	data class Data(val result: List<Result?>) : Operation.Data {

		override fun marshaller(): ResponseFieldMarshaller =
			ResponseFieldMarshaller { writer ->
                writer.writeList(RESPONSE_FIELDS[0], this@Data.result) { value, listItemWriter ->
                    value?.forEach { item -> listItemWriter.writeObject(item?.marshaller()) }
                }
			}

		companion object {
			/**
			 * Reads the server field synchronizeTrips under the response key "result", matching
			 * the alias in QUERY_DOCUMENT. The argument map binds the items argument to the
			 * operation variable named items rather than to a literal.
			 */
			private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf<ResponseField>(
				ResponseField.forList("result", "synchronizeTrips", mapOf<String, Any>(
					"items" to mapOf<String, Any>(
						"kind" to "Variable",
						"variableName" to "items")), false, null))

			operator fun invoke(reader: ResponseReader): Data {
	            // Each list element is read as an object and built by Result.invoke; if the result
	            // list itself is null, the !! throws NullPointerException.
	            val result = reader.readList<Result>(RESPONSE_FIELDS[0]) { r -> r.readObject<Result>() { Result(it) } }
				return Data(result!!)
			}

			fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { invoke(it) }
		}
    }

	companion object {
		const val OPERATION_ID: String =
                "39ee1af620a54604f09c444187ad2ef02bb1780ea11e99362d42e8ee1265c93b"

        /**
         * Minified once when the companion is initialized. The alias result: and the field order
         * in the selection must stay aligned with Data's response key and Result's
         * RESPONSE_FIELDS, because the reader looks fields up by those names.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
            "mutation SynchronizeTrips(\$items: [TripSync!]!) {\n" +
                    "  result: synchronizeTrips(items: \$items) {\n" +
                    "    __typename\n" +
                    "    id\n" +
                    "    groupId\n" +
                    "    number\n" +
                    "    name\n" +
                    "    skipperId\n" +
                    "    firstMateId\n" +
                    "    radioOperatorId\n" +
                    "    openingTimestamp\n" +
                    "    openingTimestampOffset\n" +
                    "    openingPlace\n" +
                    "    closingTimestamp\n" +
                    "    closingTimestampOffset\n" +
                    "    closingPlace\n" +
                    "    yachtId\n" +
                    "    crewIds\n" +
                    "    deviation\n" +
                    "    engineFuel\n" +
                    "    engineOil\n" +
                    "    engineWater\n" +
                    "    engineExhaust\n" +
                    "    engineComment\n" +
                    "    boatBat1\n" +
                    "    boatBat2\n" +
                    "    boatWater\n" +
                    "    boatGas\n" +
                    "    boatBilge\n" +
                    "    boatComment\n" +
                    "    createdAt\n" +
                    "    updatedAt\n" +
                    "    deletedAt\n" +
                    "  }\n" +
                    "}"
        )


		/**
		 * The name returned here matches the operation name declared in QUERY_DOCUMENT.
		 */
		val OPERATION_NAME: OperationName =
			object : OperationName {
				override fun name(): String = "SynchronizeTrips"
			}
	}

}
