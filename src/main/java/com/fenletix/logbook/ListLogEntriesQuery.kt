/*
 * Defines one GraphQL query that lists log entries through the list field with type LogEntry, with
 * the code that sends it and reads its answer. The constructor's eight Input values become request
 * variables through the variables object, and both its value map and its JSON writer leave out any
 * absent Input. On a response, parse turns bytes into a buffered source,
 * SimpleOperationResponseParser walks it with responseFieldMapper, and the nested companion invoke
 * functions build Data, then Result, then each Node and its optional AsLogEntry. Each nested class
 * reads and writes by index into its own RESPONSE_FIELDS array, so that array, the reader, the
 * marshaller and QUERY_DOCUMENT must list the same fields in step.
 */
package com.fenletix.logbook

import okio.Buffer
import okio.ByteString
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarType
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import com.fenletix.logbook.type.CustomType
import com.fenletix.logbook.type.Light
import com.fenletix.logbook.type.LogEntryType
import com.fenletix.logbook.type.SortOrder
import com.fenletix.logbook.type.Weather
import java.io.IOException
import java.util.Date
import java.util.UUID
import okio.BufferedSource

/**
 * Each argument defaults to Input.absent(), so a caller names only the filters it wants. For
 * example, ListLogEntriesQuery(limit = Input.fromNullable(20)) gives a value map holding only
 * limit = 20, and the document's own defaults, such as direction = ASC, apply to the rest. Being a
 * data class, its equality and hashCode cover only these eight inputs and not the variables
 * object.
 */
data class ListLogEntriesQuery(
	val search: Input<String> = Input.absent(),
	val skip: Input<Int> = Input.absent(),
	val limit: Input<Int> = Input.absent(),
	val sortBy: Input<String> = Input.absent(),
	val direction: Input<SortOrder> = Input.absent(),
	val includingDeleted: Input<Boolean> = Input.absent(),
	val includingAllOwners: Input<Boolean> = Input.absent(),
	val ownerId: Input<UUID> = Input.absent()
) : Query<ListLogEntriesQuery.Data, ListLogEntriesQuery.Data, Operation.Variables> {
	// Only inputs that were explicitly defined are sent as variables
	@Transient
	private val variables: Operation.Variables = object : Operation.Variables() {
		// Builds a fresh map on every call by checking each Input's defined flag. An Input that is
		// defined but holds null still puts its key here with a null value, which is not the same
		// as leaving the key out. The keys must match the variable names in QUERY_DOCUMENT and in
		// the argument map of Data's result field.
		override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
			// search is the first of eight identical checks. Each one stores the raw value, so
			// direction stays an enum and ownerId stays a UUID here, while the marshaller below
			// converts both.
			if (this@ListLogEntriesQuery.search.defined) {
				this["search"] = this@ListLogEntriesQuery.search.value
			}
			if (this@ListLogEntriesQuery.skip.defined) {
				this["skip"] = this@ListLogEntriesQuery.skip.value
			}
			if (this@ListLogEntriesQuery.limit.defined) {
				this["limit"] = this@ListLogEntriesQuery.limit.value
			}
			if (this@ListLogEntriesQuery.sortBy.defined) {
				this["sortBy"] = this@ListLogEntriesQuery.sortBy.value
			}
			if (this@ListLogEntriesQuery.direction.defined) {
				this["direction"] = this@ListLogEntriesQuery.direction.value
			}
			if (this@ListLogEntriesQuery.includingDeleted.defined) {
				this["includingDeleted"] = this@ListLogEntriesQuery.includingDeleted.value
			}
			if (this@ListLogEntriesQuery.includingAllOwners.defined) {
				this["includingAllOwners"] = this@ListLogEntriesQuery.includingAllOwners.value
			}
			if (this@ListLogEntriesQuery.ownerId.defined) {
				this["ownerId"] = this@ListLogEntriesQuery.ownerId.value
			}
		}

		// Writes the same eight variables, in the same order and under the same defined checks as
		// valueMap, but typed for the wire. A new variable needs a matching branch in both
		// functions, or the map and the request body will disagree.
		override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
			if (this@ListLogEntriesQuery.search.defined) {
				writer.writeString("search", this@ListLogEntriesQuery.search.value)
			}
			if (this@ListLogEntriesQuery.skip.defined) {
				writer.writeInt("skip", this@ListLogEntriesQuery.skip.value)
			}
			if (this@ListLogEntriesQuery.limit.defined) {
				writer.writeInt("limit", this@ListLogEntriesQuery.limit.value)
			}
			if (this@ListLogEntriesQuery.sortBy.defined) {
				writer.writeString("sortBy", this@ListLogEntriesQuery.sortBy.value)
			}
			if (this@ListLogEntriesQuery.direction.defined) {
				// The enum is sent as its rawValue string, and the safe call passes null through
				// when direction is defined but empty.
				writer.writeString("direction", this@ListLogEntriesQuery.direction.value?.rawValue)
			}
			if (this@ListLogEntriesQuery.includingDeleted.defined) {
				writer.writeBoolean("includingDeleted", this@ListLogEntriesQuery.includingDeleted.value)
			}
			if (this@ListLogEntriesQuery.includingAllOwners.defined) {
				writer.writeBoolean("includingAllOwners", this@ListLogEntriesQuery.includingAllOwners.value)
			}
			if (this@ListLogEntriesQuery.ownerId.defined) {
				// The UUID is written as a custom scalar, so the adapter for CustomType.UUID in
				// the ScalarTypeAdapters given to composeRequestBody decides its wire form.
				writer.writeCustom("ownerId", CustomType.UUID as ScalarType, this@ListLogEntriesQuery.ownerId.value)
			}
		}
	}

	/**
	 * Wraps the bytes in an okio Buffer so that the BufferedSource overload below does the actual
	 * parsing.
	 */
	override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<ListLogEntriesQuery.Data> =
	        parse(Buffer().write(byteString), scalarTypeAdapters)

	/**
	 * Uses ScalarTypeAdapters.DEFAULT, so whatever adapters that default holds convert the ID,
	 * INSTANT and UUID scalars in the response.
	 */
	override fun parse(byteString: ByteString): Response<ListLogEntriesQuery.Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

	/**
	 * Hands this operation and both flags unchanged to OperationRequestBodyComposer, which builds
	 * the JSON body.
	 */
	override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: ScalarTypeAdapters): ByteString =
	        OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

	/**
	 * Asks for the full query document and no persisted-query mode.
	 */
	override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString = composeRequestBody(false, true, scalarTypeAdapters)

	/**
	 * Same as the overload above, but with the default scalar adapters.
	 */
	override fun composeRequestBody(): ByteString = composeRequestBody(ScalarTypeAdapters.DEFAULT)

	/**
	 * Returns the fixed OPERATION_ID constant; nothing here computes it.
	 */
	override fun operationId(): String = OPERATION_ID

	override fun queryDocument(): String = QUERY_DOCUMENT

	/**
	 * Returns the single variables object built when the query was constructed. Because the inputs
	 * are vals, its map and its marshaller give the same result on every call.
	 */
	override fun variables(): Operation.Variables = variables

	override fun name(): OperationName = OPERATION_NAME

	/**
	 * Data(it) resolves to the operator invoke in Data's companion, because Data's own constructor
	 * takes a Result, not a ResponseReader.
	 */
	override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { Data(it) }

	/**
	 * The parser builds the Data through responseFieldMapper and returns it inside a Response;
	 * read failures on the source propagate as IOException.
	 */
	@Throws(IOException::class)
	override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
		SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

	@Throws(IOException::class)
	override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

	/**
	 * Data serves as both the raw and the wrapped result type, so it is returned unchanged.
	 */
	override fun wrapData(data: Data?): Data? = data

	/**
	 * Root of the response tree; its one field is the aliased list result, which must not be null.
	 */
	data class Data(
		val result: Result
	) : Operation.Data {
		/**
		 * Writes the result back under the same descriptor used for reading and leaves its
		 * contents to Result.marshaller.
		 */
		override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
			writer.writeObject(RESPONSE_FIELDS[0], result.marshaller())
		}

		companion object {
			/**
			 * The field is read under the alias result from the server field list. Its argument
			 * map gives type the literal LogEntry and ties every other argument to the variable of
			 * the same name, so renaming a variable means changing it here, in valueMap and in
			 * QUERY_DOCUMENT. The false marks the field as not optional.
			 */
			private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
				ResponseField.forObject("result", "list", mapOf<String, Any>(
					"type" to "LogEntry",
					"search" to mapOf<String, Any>(
						"kind" to "Variable",
						"variableName" to "search"

					),
					"skip" to mapOf<String, Any>(
						"kind" to "Variable",
						"variableName" to "skip"

					),
					"limit" to mapOf<String, Any>(
						"kind" to "Variable",
						"variableName" to "limit"

					),
					"sortBy" to mapOf<String, Any>(
						"kind" to "Variable",
						"variableName" to "sortBy"

					),
					"direction" to mapOf<String, Any>(
						"kind" to "Variable",
						"variableName" to "direction"

					),
					"includingDeleted" to mapOf<String, Any>(
						"kind" to "Variable",
						"variableName" to "includingDeleted"

					),
					"includingAllOwners" to mapOf<String, Any>(
						"kind" to "Variable",
						"variableName" to "includingAllOwners"

					),
					"ownerId" to mapOf<String, Any>(
						"kind" to "Variable",
						"variableName" to "ownerId"

					)
				), false, null)
			)

			operator fun invoke(reader: ResponseReader): Data {
				// readObject gives Result's invoke a nested reader for the result object. The !!
				// turns a null result into a NullPointerException instead of a Data with a missing
				// field.
				val result: Result = reader.readObject<Result>(RESPONSE_FIELDS[0]) { reader2 ->
					Result(reader2)
				}!!
				return Data(result)
			}

			/**
			 * Exposes the same invoke as a ResponseFieldMapper for callers that need a mapper
			 * rather than the operator.
			 */
			fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { invoke(it) }
		}
	}

	/**
	 * One page of matching nodes plus totalCount. The __typename default applies only when the
	 * class is built directly, because invoke always passes the value read from the response.
	 */
	data class Result(
		val __typename: String = "CommonConnection",
		val nodes: List<Node>,
		val totalCount: Int
	) {
		/**
		 * Writes fields in RESPONSE_FIELDS order: __typename at index 0, nodes at 1 and totalCount
		 * at 2.
		 */
		fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
			writer.writeString(RESPONSE_FIELDS[0], __typename)
			// Each node is written as a nested object through its own marshaller; the safe call
			// skips the loop when the writer passes a null list.
			writer.writeList(RESPONSE_FIELDS[1], nodes) { value, listItemWriter ->
				value?.forEach { node ->
					listItemWriter.writeObject(node.marshaller())
				}
			}
			writer.writeInt(RESPONSE_FIELDS[2], totalCount)
		}

		companion object {
			/**
			 * Both marshaller and invoke use these three indexes, so reordering the array changes
			 * what each index means in both places. All three fields are marked non-optional.
			 */
			private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
				ResponseField.forString("__typename", "__typename", null, false, null),
				ResponseField.forList("nodes", "nodes", null, false, null),
				ResponseField.forInt("totalCount", "totalCount", null, false, null)
			)

			operator fun invoke(reader: ResponseReader): Result {
				// __typename is required, so a null value fails the !! at once.
				val __typename: String = reader.readString(RESPONSE_FIELDS[0])!!
				// Each list item is read as an object and built by Node's invoke. The outer !!
				// rejects a null list, and map { it!! } rejects any null element, so a single null
				// node fails the whole parse with a NullPointerException.
				val nodes: List<Node> = reader.readList<Node>(RESPONSE_FIELDS[1]) { listItemReader ->
					listItemReader.readObject<Node> { reader2 ->
						Node(reader2)
					}
				}!!.map { it!! }
				// totalCount comes from its own field rather than from nodes.size, and a null
				// value fails the !!.
				val totalCount: Int = reader.readInt(RESPONSE_FIELDS[2])!!
				return Result(__typename, nodes, totalCount)
			}

			fun Mapper(): ResponseFieldMapper<Result> = ResponseFieldMapper { invoke(it) }
		}
	}

	/**
	 * One element of nodes. It holds the fields every node carries, plus asLogEntry, which holds
	 * the LogEntry-specific fields when the fragment matched and is null otherwise.
	 */
	data class Node(
		val __typename: String = "Node",
		val id: String,
		val deletedAt: Date?,
		val asLogEntry: AsLogEntry?
	) {
		/**
		 * Writes __typename, id and deletedAt by index, then lets the fragment write its own
		 * fields. A null asLogEntry passes null to writeFragment.
		 */
		fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
			writer.writeString(RESPONSE_FIELDS[0], __typename)
			// The cast to CustomTypeField is needed to reach writeCustom. It holds because the
			// entry at index 1 is built with forCustomType, and the same is true for index 2.
			writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
			writer.writeCustom(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField, deletedAt)
			writer.writeFragment(asLogEntry?.marshaller())
		}

		companion object {
			/**
			 * The fragment entry at index 3 carries a type condition on LogEntry, so the
			 * fragment's fields are read only for nodes whose __typename is LogEntry.
			 */
			private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
				ResponseField.forString("__typename", "__typename", null, false, null),
				ResponseField.forCustomType("id", "id", null, false, CustomType.ID as ScalarType, null),
				ResponseField.forCustomType("deletedAt", "deletedAt", null, true, CustomType.INSTANT as ScalarType, null),
				ResponseField.forFragment("__typename", "__typename", listOf(
					ResponseField.Condition.typeCondition(arrayOf("LogEntry"))))
			)

			operator fun invoke(reader: ResponseReader): Node {
				val __typename: String = reader.readString(RESPONSE_FIELDS[0])!!
				// The adapter's result for the ID scalar is cast to String, so a null or
				// non-String value throws here. deletedAt below is cast to Date? and may be null.
				val id: String = reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField) as String
				val deletedAt: Date? = reader.readCustomType<Date>(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField) as Date?
				val asLogEntry: AsLogEntry? = reader.readFragment(RESPONSE_FIELDS[3]) { reader2 ->
					AsLogEntry(reader2)
				}
				// Arguments are positional and follow Node's constructor order.
				return Node(__typename, id, deletedAt, asLogEntry)
			}

			fun Mapper(): ResponseFieldMapper<Node> = ResponseFieldMapper { invoke(it) }
		}
	}

	/**
	 * Common type for fragment classes; AsLogEntry implements it, and Node reaches its marshaller
	 * through asLogEntry.
	 */
	interface NodeNode {
		fun marshaller(): ResponseFieldMarshaller
	}

	/**
	 * Holds every LogEntry field the fragment in QUERY_DOCUMENT selects, plus id and deletedAt.
	 * Non-null properties match the entries marked non-optional in RESPONSE_FIELDS, and nullable
	 * ones may be missing or null in the response.
	 */
	data class AsLogEntry(
		val __typename: String = "LogEntry",
		val id: String,
		val deletedAt: Date?,
		val userId: UUID,
		val tripId: UUID,
		val timestamp: Date,
		val timestampOffset: Int,
		val latitude: Double,
		val longitude: Double,
		val compass: Double?,
		val declination: Double,
		val inclination: Double?,
		val drift: Double?,
		val cog: Double?,
		val log: Double?,
		val speed: Double?,
		val sog: Double?,
		val sailSpinnaker: Boolean?,
		val sailGenoa: Int?,
		val sailJib: Int?,
		val sailStay: Int?,
		val sailMain: Int?,
		val sailBack: Int?,
		val sailTop: Int?,
		val lights: List<Light?>?,
		val engine: Int?,
		val windDirection: Double?,
		val windStrength: Int?,
		val windSpeed: Double?,
		val sea: Int?,
		val waveHeight: Double?,
		val sky: Int?,
		val visibility: Int?,
		val barometer: Double?,
		val relativeHumidity: Int?,
		val rain: Int?,
		val airTemperature: Double?,
		val waterTemperature: Double?,
		val depth: Double?,
		val weather: Weather?,
		val firstMateId: UUID?,
		val helmId: UUID?,
		val narrative: String?,
		val comment: String,
		val type: LogEntryType,
		val createdAt: Date,
		val updatedAt: Date
	) : NodeNode {
		/**
		 * Writes all 47 fields by index in RESPONSE_FIELDS order, from __typename at index 0 to
		 * updatedAt at index 46. A field added to the class needs an entry at the same index here,
		 * in the array and in invoke.
		 */
		override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
			writer.writeString(RESPONSE_FIELDS[0], __typename)
			writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
			writer.writeCustom(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField, deletedAt)
			// UUIDs go through writeCustom, so the UUID adapter formats them, as it does for
			// ownerId in the request.
			writer.writeCustom(RESPONSE_FIELDS[3] as ResponseField.CustomTypeField, userId)
			writer.writeCustom(RESPONSE_FIELDS[4] as ResponseField.CustomTypeField, tripId)
			writer.writeCustom(RESPONSE_FIELDS[5] as ResponseField.CustomTypeField, timestamp)
			writer.writeInt(RESPONSE_FIELDS[6], timestampOffset)
			writer.writeDouble(RESPONSE_FIELDS[7], latitude)
			writer.writeDouble(RESPONSE_FIELDS[8], longitude)
			writer.writeDouble(RESPONSE_FIELDS[9], compass)
			writer.writeDouble(RESPONSE_FIELDS[10], declination)
			writer.writeDouble(RESPONSE_FIELDS[11], inclination)
			writer.writeDouble(RESPONSE_FIELDS[12], drift)
			writer.writeDouble(RESPONSE_FIELDS[13], cog)
			writer.writeDouble(RESPONSE_FIELDS[14], log)
			writer.writeDouble(RESPONSE_FIELDS[15], speed)
			writer.writeDouble(RESPONSE_FIELDS[16], sog)
			writer.writeBoolean(RESPONSE_FIELDS[17], sailSpinnaker)
			writer.writeInt(RESPONSE_FIELDS[18], sailGenoa)
			writer.writeInt(RESPONSE_FIELDS[19], sailJib)
			writer.writeInt(RESPONSE_FIELDS[20], sailStay)
			writer.writeInt(RESPONSE_FIELDS[21], sailMain)
			writer.writeInt(RESPONSE_FIELDS[22], sailBack)
			writer.writeInt(RESPONSE_FIELDS[23], sailTop)
			// Each Light is written as its rawValue string. A null element writes null, and a null
			// list skips the loop.
			writer.writeList(RESPONSE_FIELDS[24], lights) { value, listItemWriter ->
				value?.forEach { light ->
					listItemWriter.writeString(light?.rawValue)
				}
			}
			writer.writeInt(RESPONSE_FIELDS[25], engine)
			writer.writeDouble(RESPONSE_FIELDS[26], windDirection)
			writer.writeInt(RESPONSE_FIELDS[27], windStrength)
			writer.writeDouble(RESPONSE_FIELDS[28], windSpeed)
			writer.writeInt(RESPONSE_FIELDS[29], sea)
			writer.writeDouble(RESPONSE_FIELDS[30], waveHeight)
			writer.writeInt(RESPONSE_FIELDS[31], sky)
			writer.writeInt(RESPONSE_FIELDS[32], visibility)
			writer.writeDouble(RESPONSE_FIELDS[33], barometer)
			writer.writeInt(RESPONSE_FIELDS[34], relativeHumidity)
			writer.writeInt(RESPONSE_FIELDS[35], rain)
			writer.writeDouble(RESPONSE_FIELDS[36], airTemperature)
			writer.writeDouble(RESPONSE_FIELDS[37], waterTemperature)
			writer.writeDouble(RESPONSE_FIELDS[38], depth)
			// Enums are written as rawValue strings, and invoke reads them back through
			// safeValueOf. weather may be null, but type may not.
			writer.writeString(RESPONSE_FIELDS[39], weather?.rawValue)
			writer.writeCustom(RESPONSE_FIELDS[40] as ResponseField.CustomTypeField, firstMateId)
			writer.writeCustom(RESPONSE_FIELDS[41] as ResponseField.CustomTypeField, helmId)
			writer.writeString(RESPONSE_FIELDS[42], narrative)
			writer.writeString(RESPONSE_FIELDS[43], comment)
			writer.writeString(RESPONSE_FIELDS[44], type.rawValue)
			writer.writeCustom(RESPONSE_FIELDS[45] as ResponseField.CustomTypeField, createdAt)
			writer.writeCustom(RESPONSE_FIELDS[46] as ResponseField.CustomTypeField, updatedAt)
		}

		companion object {
			/**
			 * Holds 47 descriptors. The fifth argument marks whether a field may be null; it must
			 * agree with the nullability of the matching property and with whether invoke uses !!
			 * or a non-null cast. Custom-type entries also name their scalar, which picks the
			 * adapter used for reading and writing.
			 */
			private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
				ResponseField.forString("__typename", "__typename", null, false, null),
				ResponseField.forCustomType("id", "id", null, false, CustomType.ID as ScalarType, null),
				ResponseField.forCustomType("deletedAt", "deletedAt", null, true, CustomType.INSTANT as ScalarType, null),
				ResponseField.forCustomType("userId", "userId", null, false, CustomType.UUID as ScalarType, null),
				ResponseField.forCustomType("tripId", "tripId", null, false, CustomType.UUID as ScalarType, null),
				ResponseField.forCustomType("timestamp", "timestamp", null, false, CustomType.INSTANT as ScalarType, null),
				ResponseField.forInt("timestampOffset", "timestampOffset", null, false, null),
				ResponseField.forDouble("latitude", "latitude", null, false, null),
				ResponseField.forDouble("longitude", "longitude", null, false, null),
				ResponseField.forDouble("compass", "compass", null, true, null),
				ResponseField.forDouble("declination", "declination", null, false, null),
				ResponseField.forDouble("inclination", "inclination", null, true, null),
				ResponseField.forDouble("drift", "drift", null, true, null),
				ResponseField.forDouble("cog", "cog", null, true, null),
				ResponseField.forDouble("log", "log", null, true, null),
				ResponseField.forDouble("speed", "speed", null, true, null),
				ResponseField.forDouble("sog", "sog", null, true, null),
				ResponseField.forBoolean("sailSpinnaker", "sailSpinnaker", null, true, null),
				ResponseField.forInt("sailGenoa", "sailGenoa", null, true, null),
				ResponseField.forInt("sailJib", "sailJib", null, true, null),
				ResponseField.forInt("sailStay", "sailStay", null, true, null),
				ResponseField.forInt("sailMain", "sailMain", null, true, null),
				ResponseField.forInt("sailBack", "sailBack", null, true, null),
				ResponseField.forInt("sailTop", "sailTop", null, true, null),
				ResponseField.forList("lights", "lights", null, true, null),
				ResponseField.forInt("engine", "engine", null, true, null),
				ResponseField.forDouble("windDirection", "windDirection", null, true, null),
				ResponseField.forInt("windStrength", "windStrength", null, true, null),
				ResponseField.forDouble("windSpeed", "windSpeed", null, true, null),
				ResponseField.forInt("sea", "sea", null, true, null),
				ResponseField.forDouble("waveHeight", "waveHeight", null, true, null),
				ResponseField.forInt("sky", "sky", null, true, null),
				ResponseField.forInt("visibility", "visibility", null, true, null),
				ResponseField.forDouble("barometer", "barometer", null, true, null),
				ResponseField.forInt("relativeHumidity", "relativeHumidity", null, true, null),
				ResponseField.forInt("rain", "rain", null, true, null),
				ResponseField.forDouble("airTemperature", "airTemperature", null, true, null),
				ResponseField.forDouble("waterTemperature", "waterTemperature", null, true, null),
				ResponseField.forDouble("depth", "depth", null, true, null),
				ResponseField.forEnum("weather", "weather", null, true, null),
				ResponseField.forCustomType("firstMateId", "firstMateId", null, true, CustomType.UUID as ScalarType, null),
				ResponseField.forCustomType("helmId", "helmId", null, true, CustomType.UUID as ScalarType, null),
				ResponseField.forString("narrative", "narrative", null, true, null),
				ResponseField.forString("comment", "comment", null, false, null),
				ResponseField.forEnum("type", "type", null, false, null),
				ResponseField.forCustomType("createdAt", "createdAt", null, false, CustomType.INSTANT as ScalarType, null),
				ResponseField.forCustomType("updatedAt", "updatedAt", null, false, CustomType.INSTANT as ScalarType, null)
			)

			/**
			 * Reads each field by index into a local. Required fields use !! or a non-null cast,
			 * so a null required value throws and aborts the parse of the whole list; optional
			 * fields just stay null.
			 */
			operator fun invoke(reader: ResponseReader): AsLogEntry {
				val __typename: String = reader.readString(RESPONSE_FIELDS[0])!!
				// Same ID handling as in Node: the adapter's result is cast to String.
				val id: String = reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField) as String
				val deletedAt: Date? = reader.readCustomType<Date>(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField) as Date?
				val userId: UUID = reader.readCustomType<UUID>(RESPONSE_FIELDS[3] as ResponseField.CustomTypeField) as UUID
				val tripId: UUID = reader.readCustomType<UUID>(RESPONSE_FIELDS[4] as ResponseField.CustomTypeField) as UUID
				val timestamp: Date = reader.readCustomType<Date>(RESPONSE_FIELDS[5] as ResponseField.CustomTypeField) as Date
				// A null required number throws a NullPointerException. For example, a missing
				// latitude stops parsing, while a missing compass just yields null.
				val timestampOffset: Int = reader.readInt(RESPONSE_FIELDS[6])!!
				val latitude: Double = reader.readDouble(RESPONSE_FIELDS[7])!!
				val longitude: Double = reader.readDouble(RESPONSE_FIELDS[8])!!
				val compass: Double? = reader.readDouble(RESPONSE_FIELDS[9])
				val declination: Double = reader.readDouble(RESPONSE_FIELDS[10])!!
				val inclination: Double? = reader.readDouble(RESPONSE_FIELDS[11])
				val drift: Double? = reader.readDouble(RESPONSE_FIELDS[12])
				val cog: Double? = reader.readDouble(RESPONSE_FIELDS[13])
				val log: Double? = reader.readDouble(RESPONSE_FIELDS[14])
				val speed: Double? = reader.readDouble(RESPONSE_FIELDS[15])
				val sog: Double? = reader.readDouble(RESPONSE_FIELDS[16])
				val sailSpinnaker: Boolean? = reader.readBoolean(RESPONSE_FIELDS[17])
				val sailGenoa: Int? = reader.readInt(RESPONSE_FIELDS[18])
				val sailJib: Int? = reader.readInt(RESPONSE_FIELDS[19])
				val sailStay: Int? = reader.readInt(RESPONSE_FIELDS[20])
				val sailMain: Int? = reader.readInt(RESPONSE_FIELDS[21])
				val sailBack: Int? = reader.readInt(RESPONSE_FIELDS[22])
				val sailTop: Int? = reader.readInt(RESPONSE_FIELDS[23])
				// readList returns null when the lights field is null. Otherwise each item is read
				// as a string and mapped through Light.safeValueOf.
				val lights: List<Light?>? = reader.readList<Light>(RESPONSE_FIELDS[24]) { listItemReader ->
					listItemReader.readString().let { Light.safeValueOf(it) }
				}
				val engine: Int? = reader.readInt(RESPONSE_FIELDS[25])
				val windDirection: Double? = reader.readDouble(RESPONSE_FIELDS[26])
				val windStrength: Int? = reader.readInt(RESPONSE_FIELDS[27])
				val windSpeed: Double? = reader.readDouble(RESPONSE_FIELDS[28])
				val sea: Int? = reader.readInt(RESPONSE_FIELDS[29])
				val waveHeight: Double? = reader.readDouble(RESPONSE_FIELDS[30])
				val sky: Int? = reader.readInt(RESPONSE_FIELDS[31])
				val visibility: Int? = reader.readInt(RESPONSE_FIELDS[32])
				val barometer: Double? = reader.readDouble(RESPONSE_FIELDS[33])
				val relativeHumidity: Int? = reader.readInt(RESPONSE_FIELDS[34])
				val rain: Int? = reader.readInt(RESPONSE_FIELDS[35])
				val airTemperature: Double? = reader.readDouble(RESPONSE_FIELDS[36])
				val waterTemperature: Double? = reader.readDouble(RESPONSE_FIELDS[37])
				val depth: Double? = reader.readDouble(RESPONSE_FIELDS[38])
				// The safe call keeps a null weather as null, so it never reaches safeValueOf.
				val weather: Weather? = reader.readString(RESPONSE_FIELDS[39])?.let { Weather.safeValueOf(it) }
				val firstMateId: UUID? = reader.readCustomType<UUID>(RESPONSE_FIELDS[40] as ResponseField.CustomTypeField) as UUID?
				val helmId: UUID? = reader.readCustomType<UUID>(RESPONSE_FIELDS[41] as ResponseField.CustomTypeField) as UUID?
				val narrative: String? = reader.readString(RESPONSE_FIELDS[42])
				val comment: String = reader.readString(RESPONSE_FIELDS[43])!!
				// type is required: the !! rejects null before the string reaches
				// LogEntryType.safeValueOf.
				val type: LogEntryType = LogEntryType.safeValueOf(reader.readString(RESPONSE_FIELDS[44])!!)
				val createdAt: Date = reader.readCustomType<Date>(RESPONSE_FIELDS[45] as ResponseField.CustomTypeField) as Date
				val updatedAt: Date = reader.readCustomType<Date>(RESPONSE_FIELDS[46] as ResponseField.CustomTypeField) as Date
				// Arguments are positional, in the constructor's declaration order. Many
				// neighbours share the type Double? or Int?, so swapping two of them would still
				// compile but put values in the wrong properties.
				return AsLogEntry(__typename, id, deletedAt, userId, tripId, timestamp, timestampOffset, latitude,
					longitude, compass, declination, inclination, drift, cog, log, speed, sog, sailSpinnaker, sailGenoa,
					sailJib, sailStay, sailMain, sailBack, sailTop, lights, engine, windDirection, windStrength,
					windSpeed, sea, waveHeight, sky, visibility, barometer, relativeHumidity, rain, airTemperature,
					waterTemperature, depth, weather, firstMateId, helmId, narrative, comment, type, createdAt,
					updatedAt)
			}

			fun Mapper(): ResponseFieldMapper<AsLogEntry> = ResponseFieldMapper { invoke(it) }
		}
	}

	companion object {
		/**
		 * Returned by operationId(). It is a fixed string and is not derived from QUERY_DOCUMENT
		 * at runtime.
		 */
		const val OPERATION_ID: String = "3c97b6233d071ee4a21ae8627279d6509d665cd0cd1caf7675a0c8bc19c48c98"

		/**
		 * ${'$'} inserts a literal dollar sign, giving GraphQL variable names such as $search, and
		 * QueryDocumentMinifier.minify compacts the whitespace before the document is sent. The
		 * document gives direction a default of ASC, which applies when that Input is absent. Its
		 * selections must match the RESPONSE_FIELDS arrays of Result, Node and AsLogEntry.
		 */
		val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("query ListLogEntries(${'$'}search: String, ${'$'}skip: Int, ${'$'}limit: Int, ${'$'}sortBy: String, ${'$'}direction: SortOrder = ASC, ${'$'}includingDeleted: Boolean, ${'$'}includingAllOwners: Boolean, ${'$'}ownerId: UUID) {\n"
           + "  result: list(type: LogEntry, search: ${'$'}search, skip: ${'$'}skip, limit: ${'$'}limit, sortBy: ${'$'}sortBy, direction: ${'$'}direction, includingDeleted: ${'$'}includingDeleted, includingAllOwners: ${'$'}includingAllOwners, ownerId: ${'$'}ownerId) {\n"
           + "    __typename\n"
           + "    nodes {\n"
           + "      __typename\n"
           + "      id\n"
           + "      ... on LogEntry {\n"
           + "        userId\n"
           + "        tripId\n"
           + "        timestamp\n"
           + "        timestampOffset\n"
           + "        latitude\n"
           + "        longitude\n"
           + "        compass\n"
           + "        declination\n"
           + "        inclination\n"
           + "        drift\n"
           + "        cog\n"
           + "        log\n"
           + "        speed\n"
           + "        sog\n"
           + "        sailSpinnaker\n"
           + "        sailGenoa\n"
           + "        sailJib\n"
           + "        sailStay\n"
           + "        sailMain\n"
           + "        sailBack\n"
           + "        sailTop\n"
           + "        lights\n"
           + "        engine\n"
           + "        windDirection\n"
           + "        windStrength\n"
           + "        windSpeed\n"
           + "        sea\n"
           + "        waveHeight\n"
           + "        sky\n"
           + "        visibility\n"
           + "        barometer\n"
           + "        relativeHumidity\n"
           + "        rain\n"
           + "        airTemperature\n"
           + "        waterTemperature\n"
           + "        depth\n"
           + "        weather\n"
           + "        firstMateId\n"
           + "        helmId\n"
           + "        narrative\n"
           + "        comment\n"
           + "        type\n"
           + "        createdAt\n"
           + "        updatedAt\n"
           + "      }\n"
           + "      deletedAt\n"
           + "    }\n"
           + "    totalCount\n"
           + "  }\n"
           + "}")

		/**
		 * The name matches the operation name ListLogEntries declared in QUERY_DOCUMENT.
		 */
		val OPERATION_NAME: OperationName = object : OperationName {
			override fun name(): String = "ListLogEntries"
		}
	}
}
