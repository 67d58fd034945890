/*
 * Defines a GraphQL mutation that sends a list of MaintenanceLogSync inputs and turns the server's
 * reply into a list of maintenance log records. To build a request, the library reads
 * QUERY_DOCUMENT, OPERATION_ID and the variables object, whose marshaller writes each input item
 * under the key "items". A reply flows through parse into SimpleOperationResponseParser, which
 * calls responseFieldMapper; that builds Data, which builds one Result per list element. Each
 * nested class keeps a RESPONSE_FIELDS array whose indexes must line up with both its marshaller
 * and its reader, and with the field order of the query text.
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
import com.fenletix.logbook.type.MaintenanceLogSync
import okio.BufferedSource

/**
 * The only constructor property is items, so the generated equals, hashCode and copy depend on the
 * input list alone; the variables object below is rebuilt for every instance and is not part of
 * equality.
 */
data class SynchronizeMaintenanceLogsMutation(
		val items: List<MaintenanceLogSync>
) : Mutation<SynchronizeMaintenanceLogsMutation.Data, SynchronizeMaintenanceLogsMutation.Data, Operation.Variables> {
	/**
	 * Wraps the bytes in a new okio Buffer so they can be read as a BufferedSource, then hands off
	 * to the stream-based parse, which does the actual work.
	 */
	override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<SynchronizeMaintenanceLogsMutation.Data> =
	        parse(Buffer().write(byteString), scalarTypeAdapters)

	override fun parse(byteString: ByteString): Response<SynchronizeMaintenanceLogsMutation.Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

	/**
	 * Lets OperationRequestBodyComposer build the JSON body; the two flags decide whether the body
	 * carries the persisted-query extension with OPERATION_ID and whether it carries the full
	 * query text.
	 */
	override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: ScalarTypeAdapters): ByteString =
	        OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

	/**
	 * Defaults to sending the full query text without the persisted-query extension.
	 */
	override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString = composeRequestBody(false, true, scalarTypeAdapters)

	override fun composeRequestBody(): ByteString = composeRequestBody(ScalarTypeAdapters.DEFAULT)

	override fun operationId() = OPERATION_ID

	override fun queryDocument() = QUERY_DOCUMENT

	/**
	 * Data is already the view type, so wrapping returns the parsed object unchanged, null
	 * included.
	 */
	override fun wrapData(data: Data?): Data? = data

	override fun name(): OperationName = OPERATION_NAME

	override fun variables() = variables

	/**
	 * The parser calls this for the root object; it delegates to Data's companion invoke, which
	 * reads the "result" list.
	 */
	override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { reader -> Data(reader) }

	/**
	 * Every parse overload ends here; the parser reads the JSON stream and uses
	 * responseFieldMapper to build Data, passing scalarTypeAdapters on to convert the UUID and
	 * INSTANT custom scalars.
	 */
	override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
		SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

	override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

	/**
	 * Holds one returned log record. Property order matches the selection set in QUERY_DOCUMENT
	 * and the indexes 0 to 37 in RESPONSE_FIELDS. Only deletedAt is nullable.
	 */
	data class Result(
			val __typename: String = "MaintenanceLog",
			val id: String,
			val yachtId: java.util.UUID,
			val place: String,
			val date: java.util.Date,
			val dateOffset: Int,
			val engineHours: Int,
			val fuelLevel: Int,
			val fuelAdded: Double,
			val fuelAdditive: Boolean,
			val fuelFilterCheck: Boolean,
			val fuelFilterChanged: Boolean,
			val oilLevel: Int,
			val oilAdded: Double,
			val oilChange: Boolean,
			val oilFilterChange: Boolean,
			val transmissionFluidLevel: Int,
			val transmissionFluidAdded: Double,
			val bilgeWaterLevel: Int,
			val bilgeWaterPumped: Boolean,
			val holdingTankLevel: Int,
			val holdingTankPumped: Boolean,
			val holdingTankAdditive: Boolean,
			val freshWaterTank1: Int,
			val freshWaterTank2: Int,
			val freshWaterAdded: Boolean,
			val stuffingBoxChecked: Boolean,
			val stuffingBoxDrips: Int,
			val coolantLevel: Int,
			val coolantAdded: Boolean,
			val impellerChecked: Boolean,
			val racorFilterChecked: Boolean,
			val epirbTest: Boolean,
			val other: String,
			val notes: String,
			val createdAt: java.util.Date,
			val updatedAt: java.util.Date,
			val deletedAt: java.util.Date?
	) {
		// Writes the record back out in RESPONSE_FIELDS order. Custom scalars need the cast to
		// CustomTypeField because the array is typed as plain ResponseField; a wrong index here
		// would raise a ClassCastException or write a value under the wrong name.
		fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
			writer.writeString(RESPONSE_FIELDS[0], __typename)
			// id is held as a String even though the field is declared with CustomType.ID, so the
			// adapter registered for ID decides its wire form.
			writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
			writer.writeCustom(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField, yachtId)
			writer.writeString(RESPONSE_FIELDS[3], place)
			writer.writeCustom(RESPONSE_FIELDS[4] as ResponseField.CustomTypeField, date)
			writer.writeInt(RESPONSE_FIELDS[5], dateOffset)
			writer.writeInt(RESPONSE_FIELDS[6], engineHours)
			writer.writeInt(RESPONSE_FIELDS[7], fuelLevel)
			writer.writeDouble(RESPONSE_FIELDS[8], fuelAdded)
			writer.writeBoolean(RESPONSE_FIELDS[9], fuelAdditive)
			writer.writeBoolean(RESPONSE_FIELDS[10], fuelFilterCheck)
			writer.writeBoolean(RESPONSE_FIELDS[11], fuelFilterChanged)
			writer.writeInt(RESPONSE_FIELDS[12], oilLevel)
			writer.writeDouble(RESPONSE_FIELDS[13], oilAdded)
			writer.writeBoolean(RESPONSE_FIELDS[14], oilChange)
			writer.writeBoolean(RESPONSE_FIELDS[15], oilFilterChange)
			writer.writeInt(RESPONSE_FIELDS[16], transmissionFluidLevel)
			writer.writeDouble(RESPONSE_FIELDS[17], transmissionFluidAdded)
			writer.writeInt(RESPONSE_FIELDS[18], bilgeWaterLevel)
			writer.writeBoolean(RESPONSE_FIELDS[19], bilgeWaterPumped)
			writer.writeInt(RESPONSE_FIELDS[20], holdingTankLevel)
			writer.writeBoolean(RESPONSE_FIELDS[21], holdingTankPumped)
			writer.writeBoolean(RESPONSE_FIELDS[22], holdingTankAdditive)
			writer.writeInt(RESPONSE_FIELDS[23], freshWaterTank1)
			writer.writeInt(RESPONSE_FIELDS[24], freshWaterTank2)
			writer.writeBoolean(RESPONSE_FIELDS[25], freshWaterAdded)
			writer.writeBoolean(RESPONSE_FIELDS[26], stuffingBoxChecked)
			writer.writeInt(RESPONSE_FIELDS[27], stuffingBoxDrips)
			writer.writeInt(RESPONSE_FIELDS[28], coolantLevel)
			writer.writeBoolean(RESPONSE_FIELDS[29], coolantAdded)
			writer.writeBoolean(RESPONSE_FIELDS[30], impellerChecked)
			writer.writeBoolean(RESPONSE_FIELDS[31], racorFilterChecked)
			writer.writeBoolean(RESPONSE_FIELDS[32], epirbTest)
			writer.writeString(RESPONSE_FIELDS[33], other)
			writer.writeString(RESPONSE_FIELDS[34], notes)
			writer.writeCustom(RESPONSE_FIELDS[35] as ResponseField.CustomTypeField, createdAt)
			writer.writeCustom(RESPONSE_FIELDS[36] as ResponseField.CustomTypeField, updatedAt)
			// deletedAt may be null; the field at index 37 is the only one marked optional, so a
			// null is written as a JSON null.
			writer.writeCustom(RESPONSE_FIELDS[37] as ResponseField.CustomTypeField, deletedAt)
		}

		companion object {
			/**
			 * Arguments to each factory are the response name, the schema field name, the field
			 * arguments (none here), whether the field is optional, and, for custom scalars, the
			 * scalar type. Inserting or removing a field means shifting every index used in
			 * marshaller and invoke.
			 */
			private val RESPONSE_FIELDS = arrayOf(
					ResponseField.forString("__typename", "__typename", null, false, null),
					ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
					ResponseField.forCustomType("yachtId", "yachtId", null, false, CustomType.UUID, null),
					ResponseField.forString("place", "place", null, false, null),
					ResponseField.forCustomType("date", "date", null, false, CustomType.INSTANT, null),
					ResponseField.forInt("dateOffset", "dateOffset", null, false, null),
					ResponseField.forInt("engineHours", "engineHours", null, false, null),
					ResponseField.forInt("fuelLevel", "fuelLevel", null, false, null),
					ResponseField.forDouble("fuelAdded", "fuelAdded", null, false, null),
					ResponseField.forBoolean("fuelAdditive", "fuelAdditive", null, false, null),
					ResponseField.forBoolean("fuelFilterCheck", "fuelFilterCheck", null, false, null),
					ResponseField.forBoolean("fuelFilterChanged", "fuelFilterChanged", null, false, null),
					ResponseField.forInt("oilLevel", "oilLevel", null, false, null),
					ResponseField.forDouble("oilAdded", "oilAdded", null, false, null),
					ResponseField.forBoolean("oilChange", "oilChange", null, false, null),
					ResponseField.forBoolean("oilFilterChange", "oilFilterChange", null, false, null),
					ResponseField.forInt("transmissionFluidLevel", "transmissionFluidLevel", null, false, null),
					ResponseField.forDouble("transmissionFluidAdded", "transmissionFluidAdded", null, false, null),
					ResponseField.forInt("bilgeWaterLevel", "bilgeWaterLevel", null, false, null),
					ResponseField.forBoolean("bilgeWaterPumped", "bilgeWaterPumped", null, false, null),
					ResponseField.forInt("holdingTankLevel", "holdingTankLevel", null, false, null),
					ResponseField.forBoolean("holdingTankPumped", "holdingTankPumped", null, false, null),
					ResponseField.forBoolean("holdingTankAdditive", "holdingTankAdditive", null, false, null),
					ResponseField.forInt("freshWaterTank1", "freshWaterTank1", null, false, null),
					ResponseField.forInt("freshWaterTank2", "freshWaterTank2", null, false, null),
					ResponseField.forBoolean("freshWaterAdded", "freshWaterAdded", null, false, null),
					ResponseField.forBoolean("stuffingBoxChecked", "stuffingBoxChecked", null, false, null),
					ResponseField.forInt("stuffingBoxDrips", "stuffingBoxDrips", null, false, null),
					ResponseField.forInt("coolantLevel", "coolantLevel", null, false, null),
					ResponseField.forBoolean("coolantAdded", "coolantAdded", null, false, null),
					ResponseField.forBoolean("impellerChecked", "impellerChecked", null, false, null),
					ResponseField.forBoolean("racorFilterChecked", "racorFilterChecked", null, false, null),
					ResponseField.forBoolean("epirbTest", "epirbTest", null, false, null),
					ResponseField.forString("other", "other", null, false, null),
					ResponseField.forString("notes", "notes", null, false, null),
					ResponseField.forCustomType("createdAt", "createdAt", null, false, CustomType.INSTANT, null),
					ResponseField.forCustomType("updatedAt", "updatedAt", null, false, CustomType.INSTANT, null),
					ResponseField.forCustomType("deletedAt", "deletedAt", null, true, CustomType.INSTANT, null)
			)

			/**
			 * Builds a Result from one JSON object. For a non-optional field, a missing or null
			 * value fails: `!!` throws NullPointerException, and a non-null `as` cast on null or
			 * on a value of another type throws. For example, a server null for place aborts the
			 * parse of the whole response. deletedAt uses a nullable cast, so null is accepted
			 * there.
			 */
			operator fun invoke(reader: ResponseReader): Result = Result(
					__typename = reader.readString(RESPONSE_FIELDS[0])!!,
					id = reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField) as String,
					yachtId = reader.readCustomType<java.util.UUID>(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField) as java.util.UUID,
					place = reader.readString(RESPONSE_FIELDS[3])!!,
					date = reader.readCustomType<java.util.Date>(RESPONSE_FIELDS[4] as ResponseField.CustomTypeField) as java.util.Date,
					dateOffset = reader.readInt(RESPONSE_FIELDS[5])!!,
					engineHours = reader.readInt(RESPONSE_FIELDS[6])!!,
					fuelLevel = reader.readInt(RESPONSE_FIELDS[7])!!,
					fuelAdded = reader.readDouble(RESPONSE_FIELDS[8])!!,
					fuelAdditive = reader.readBoolean(RESPONSE_FIELDS[9])!!,
					fuelFilterCheck = reader.readBoolean(RESPONSE_FIELDS[10])!!,
					fuelFilterChanged = reader.readBoolean(RESPONSE_FIELDS[11])!!,
					oilLevel = reader.readInt(RESPONSE_FIELDS[12])!!,
					oilAdded = reader.readDouble(RESPONSE_FIELDS[13])!!,
					oilChange = reader.readBoolean(RESPONSE_FIELDS[14])!!,
					oilFilterChange = reader.readBoolean(RESPONSE_FIELDS[15])!!,
					transmissionFluidLevel = reader.readInt(RESPONSE_FIELDS[16])!!,
					transmissionFluidAdded = reader.readDouble(RESPONSE_FIELDS[17])!!,
					bilgeWaterLevel = reader.readInt(RESPONSE_FIELDS[18])!!,
					bilgeWaterPumped = reader.readBoolean(RESPONSE_FIELDS[19])!!,
					holdingTankLevel = reader.readInt(RESPONSE_FIELDS[20])!!,
					holdingTankPumped = reader.readBoolean(RESPONSE_FIELDS[21])!!,
					holdingTankAdditive = reader.readBoolean(RESPONSE_FIELDS[22])!!,
					freshWaterTank1 = reader.readInt(RESPONSE_FIELDS[23])!!,
					freshWaterTank2 = reader.readInt(RESPONSE_FIELDS[24])!!,
					freshWaterAdded = reader.readBoolean(RESPONSE_FIELDS[25])!!,
					stuffingBoxChecked = reader.readBoolean(RESPONSE_FIELDS[26])!!,
					stuffingBoxDrips = reader.readInt(RESPONSE_FIELDS[27])!!,
					coolantLevel = reader.readInt(RESPONSE_FIELDS[28])!!,
					coolantAdded = reader.readBoolean(RESPONSE_FIELDS[29])!!,
					impellerChecked = reader.readBoolean(RESPONSE_FIELDS[30])!!,
					racorFilterChecked = reader.readBoolean(RESPONSE_FIELDS[31])!!,
					epirbTest = reader.readBoolean(RESPONSE_FIELDS[32])!!,
					other = reader.readString(RESPONSE_FIELDS[33])!!,
					notes = reader.readString(RESPONSE_FIELDS[34])!!,
					createdAt = reader.readCustomType<java.util.Date>(RESPONSE_FIELDS[35] as ResponseField.CustomTypeField) as java.util.Date,
					updatedAt = reader.readCustomType<java.util.Date>(RESPONSE_FIELDS[36] as ResponseField.CustomTypeField) as java.util.Date,
					deletedAt = reader.readCustomType(RESPONSE_FIELDS[37] as ResponseField.CustomTypeField) as java.util.Date?
			)

			/**
			 * Exposes the same reader as a ResponseFieldMapper for library code that asks for a
			 * mapper rather than calling invoke directly.
			 */
			fun Mapper(): ResponseFieldMapper<Result> = ResponseFieldMapper { invoke(it) }
		}
	}

	/**
	 * Root of the reply; result is the aliased list returned by synchronizeMaintenanceLogs.
	 */
	data class Data(
			val result: List<Result>
	) : Operation.Data {
		/**
		 * Writes result as a JSON list, delegating each element to Result.marshaller; the safe
		 * calls let the library's nullable lambda types compile, although the list and its
		 * elements are non-null here.
		 */
		override fun marshaller() = ResponseFieldMarshaller { writer -> writer.writeList(RESPONSE_FIELDS[0], result) { value, listItemWriter -> value?.forEach { item -> listItemWriter.writeObject(item?.marshaller()) } } }
		companion object {
			/**
			 * Response name "result" is the alias and "synchronizeMaintenanceLogs" is the schema
			 * field. The argument map binds the field's items argument to the variable named
			 * items, which must match both $items in QUERY_DOCUMENT and the key in valueMap.
			 */
			private val RESPONSE_FIELDS = arrayOf(
					ResponseField.forList("result", "synchronizeMaintenanceLogs", mapOf<String, Any>(
							"items" to mapOf<String, Any>(
									"kind" to "Variable",
									"variableName" to "items")), false, null))
			/**
			 * Reads each list element as an object through Result's invoke. A null list fails at
			 * `!!`, and any null element fails in map; an empty list gives an empty result.
			 */
			operator fun invoke(reader: ResponseReader): Data = Data(result = reader.readList<Result>(RESPONSE_FIELDS[0])
					{ listItemReader -> listItemReader.readObject<Result> { reader -> Result(reader) } }!!.map { it!! })
			fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { invoke(it) }
		}
	}

	/**
	 * Marked transient so the JVM field is skipped by Java serialization; it is rebuilt from items
	 * whenever an instance is constructed.
	 */
	@Transient
	private val variables: Operation.Variables = object : Operation.Variables() {
		// The library reads variable values by name from this map, so "items" must equal the
		// variable name in QUERY_DOCUMENT.
		override fun valueMap(): Map<String, Any> = mutableMapOf<String, Any>("items" to items)

		// Serializes the variable by calling each MaintenanceLogSync's own marshaller in list
		// order; an empty items list is written as an empty JSON array.
		override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
			writer.writeList("items", InputFieldWriter.ListWriter { listItemWriter -> items.forEach { listItemWriter.writeObject(it.marshaller()) } }
			)
		}
	}

	companion object {
		/**
		 * Returned by operationId and sent when the request is composed with autoPersistQueries;
		 * it identifies QUERY_DOCUMENT on the server, so it must be replaced whenever the query
		 * text changes.
		 */
		const val OPERATION_ID = "d933a86f08afdd55ea60f4f7397aaab6734abed5aa97018e574aaa5546385615"
		/**
		 * The dollar signs are escaped so Kotlin does not treat $items as a string template.
		 * Minifying collapses the layout whitespace before the text is sent. The selection order
		 * here matches the RESPONSE_FIELDS order in Result.
		 */
		val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
				"mutation SynchronizeMaintenanceLogs(\$items: [MaintenanceLogSync!]!) {\n"
						+ "  result: synchronizeMaintenanceLogs(items: \$items) {\n"
						+ "    __typename\n"
						+ "    id\n"
						+ "    yachtId\n"
						+ "    place\n"
						+ "    date\n"
						+ "    dateOffset\n"
						+ "    engineHours\n"
						+ "    fuelLevel\n"
						+ "    fuelAdded\n"
						+ "    fuelAdditive\n"
						+ "    fuelFilterCheck\n"
						+ "    fuelFilterChanged\n"
						+ "    oilLevel\n"
						+ "    oilAdded\n"
						+ "    oilChange\n"
						+ "    oilFilterChange\n"
						+ "    transmissionFluidLevel\n"
						+ "    transmissionFluidAdded\n"
						+ "    bilgeWaterLevel\n"
						+ "    bilgeWaterPumped\n"
						+ "    holdingTankLevel\n"
						+ "    holdingTankPumped\n"
						+ "    holdingTankAdditive\n"
						+ "    freshWaterTank1\n"
						+ "    freshWaterTank2\n"
						+ "    freshWaterAdded\n"
						+ "    stuffingBoxChecked\n"
						+ "    stuffingBoxDrips\n"
						+ "    coolantLevel\n"
						+ "    coolantAdded\n"
						+ "    impellerChecked\n"
						+ "    racorFilterChecked\n"
						+ "    epirbTest\n"
						+ "    other\n"
						+ "    notes\n"
						+ "    createdAt\n"
						+ "    updatedAt\n"
						+ "    deletedAt\n"
						+ "  }\n"
						+ "}")
		/**
		 * Returned by name(); it matches the operation name declared in QUERY_DOCUMENT.
		 */
		val OPERATION_NAME: OperationName = object : OperationName {
			override fun name(): String = "SynchronizeMaintenanceLogs"
		}
	}
}
