/*
 * Builds and decodes the ListTrips GraphQL operation with Apollo. The query object holds the list
 * arguments as optional inputs, and its variables object turns the ones that are set into a value
 * map and into request JSON. Requests are composed by OperationRequestBodyComposer from this
 * query's document, id, name and variables. Responses go the other way: every parse overload ends
 * in SimpleOperationResponseParser, which drives Data.Mapper, and each nested companion invoke
 * reads its fields by position from its RESPONSE_FIELDS array into Result, then Node, then the
 * Trip fragment AsTrip. The marshallers walk the same arrays in the same order to write the
 * objects back out.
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
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import com.fenletix.logbook.type.CustomType
import com.fenletix.logbook.type.SortOrder

import java.io.IOException
import java.util.Date
import java.util.UUID

import okio.BufferedSource

/**
 * Each argument defaults to Input.absent(), which leaves it out of the variables entirely, while
 * an Input that is defined with a null value sends an explicit null. Because variables is declared
 * in the body and not in the constructor, the data class equals, hashCode and copy only look at
 * these eight inputs.
 */
data class ListTripsQuery(
	val search: Input<String> = Input.absent(),
	val skip: Input<Int> = Input.absent(),
	val limit: Input<Int> = Input.absent(),
	val sortBy: Input<String> = Input.absent(),
	val direction: Input<SortOrder> = Input.absent(),
	val includingDeleted: Input<Boolean> = Input.absent(),
	val includingAllOwners: Input<Boolean> = Input.absent(),
	val ownerId: Input<UUID> = Input.absent()
) : Query<ListTripsQuery.Data, ListTripsQuery.Data, Operation.Variables> {
	/**
	 * Wraps the bytes in a fresh okio Buffer so that byte-string input reaches the same
	 * BufferedSource parser as streamed input.
	 */
	override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<ListTripsQuery.Data> =
	        parse(Buffer().write(byteString), scalarTypeAdapters)

	/**
	 * Falls back to ScalarTypeAdapters.DEFAULT; callers that register their own adapters for the
	 * UUID, ID or INSTANT scalars must use the two-argument overload.
	 */
	override fun parse(byteString: ByteString): Response<ListTripsQuery.Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

	/**
	 * Delegates to the shared composer, which reads operationId(), queryDocument(), name() and
	 * variables() from this object; the two flags choose whether the persisted-query id is sent
	 * and whether the full document text is included.
	 */
	override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: ScalarTypeAdapters): ByteString =
	        OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

	/**
	 * Plain request: no persisted-query id and the whole document text included.
	 */
	override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString = composeRequestBody(false, true, scalarTypeAdapters)

	/**
	 * Same as the overload above, with the DEFAULT scalar adapters.
	 */
	override fun composeRequestBody(): ByteString = composeRequestBody(ScalarTypeAdapters.DEFAULT)

	/**
	 * Fixed string from the companion, the same for every instance whatever its inputs.
	 */
	override fun operationId(): String = OPERATION_ID
	override fun queryDocument(): String = QUERY_DOCUMENT
	override fun name(): OperationName = OPERATION_NAME
	/**
	 * Returns the single per-instance variables object built below, not a new one per call.
	 */
	override fun variables(): Operation.Variables = variables
	/**
	 * Identity, because the query's data type and its wrapped type are both Data.
	 */
	override fun wrapData(data: Data?): Data? = data
	/**
	 * The parser starts from this mapper, which reads the root "result" field and everything
	 * beneath it.
	 */
	override fun responseFieldMapper(): ResponseFieldMapper<Data> = Data.Mapper()

	/**
	 * An IOException raised while reading the source passes straight out; the annotation declares
	 * it for Java callers.
	 */
	@Throws(IOException::class)
	override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
		SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

	/**
	 * Same parse path as above, with the DEFAULT scalar adapters.
	 */
	@Throws(IOException::class)
	override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

	// Only inputs that were explicitly set are sent as variables
	@Transient
	private val variables: Operation.Variables = object : Operation.Variables() {
		// Builds a fresh map on each call; an input that is defined with a null value still gets
		// its key, mapped to null. Here direction keeps the SortOrder enum itself, while the
		// marshaller below sends its rawValue.
		override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
			if (this@ListTripsQuery.search.defined) this["search"] = this@ListTripsQuery.search.value
			if (this@ListTripsQuery.skip.defined) this["skip"] = this@ListTripsQuery.skip.value
			if (this@ListTripsQuery.limit.defined) this["limit"] = this@ListTripsQuery.limit.value
			if (this@ListTripsQuery.sortBy.defined) this["sortBy"] = this@ListTripsQuery.sortBy.value
			if (this@ListTripsQuery.direction.defined) this["direction"] = this@ListTripsQuery.direction.value
			if (this@ListTripsQuery.includingDeleted.defined)
				this["includingDeleted"] = this@ListTripsQuery.includingDeleted.value
			if (this@ListTripsQuery.includingAllOwners.defined)
				this["includingAllOwners"] = this@ListTripsQuery.includingAllOwners.value
			if (this@ListTripsQuery.ownerId.defined) this["ownerId"] = this@ListTripsQuery.ownerId.value
		}

		// Writes the same keys in the same order as valueMap, but with typed writers: strings,
		// ints and booleans use their own methods, direction becomes its rawValue string, and
		// ownerId goes through the adapter for CustomType.UUID.
		override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
			if (this@ListTripsQuery.search.defined)
				writer.writeString("search", this@ListTripsQuery.search.value)
			if (this@ListTripsQuery.skip.defined)
				writer.writeInt("skip", this@ListTripsQuery.skip.value)
			if (this@ListTripsQuery.limit.defined)
				writer.writeInt("limit", this@ListTripsQuery.limit.value)
			if (this@ListTripsQuery.sortBy.defined)
				writer.writeString("sortBy", this@ListTripsQuery.sortBy.value)
			if (this@ListTripsQuery.direction.defined)
				// A defined direction that holds null gives a null rawValue, so the key is written
				// as null; under GraphQL rules an explicit null is not replaced by the ASC default
				// declared in the document, which only applies when the input is absent.
				writer.writeString("direction", this@ListTripsQuery.direction.value?.rawValue)
			if (this@ListTripsQuery.includingDeleted.defined)
				writer.writeBoolean("includingDeleted", this@ListTripsQuery.includingDeleted.value)
			if (this@ListTripsQuery.includingAllOwners.defined)
				writer.writeBoolean("includingAllOwners", this@ListTripsQuery.includingAllOwners.value)
			if (this@ListTripsQuery.ownerId.defined)
				// The UUID is serialized by whichever adapter the scalar type adapters map
				// CustomType.UUID to.
				writer.writeCustom("ownerId", CustomType.UUID, this@ListTripsQuery.ownerId.value)
		}
	}

	companion object {
		/**
		 * Returned unchanged by operationId(); the composer only sends it when autoPersistQueries
		 * is true.
		 */
		const val OPERATION_ID: String =
			"bc4ef00bc23f2f6bc59e6f34fe6156748fb046f09e14112e1ae40e862e23be20"

		/**
		 * The raw string uses ${'$'} to put a literal dollar sign before each variable name, since
		 * a bare $ would start a Kotlin template; QueryDocumentMinifier then collapses the
		 * whitespace. The alias result: list(...) is why the root field is read under the response
		 * name "result" while the server field is "list", and $direction declares ASC as its
		 * default.
		 */
		val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
			"""
			query ListTrips(${'$'}search: String, ${'$'}skip: Int, ${'$'}limit: Int, ${'$'}sortBy: String, ${'$'}direction: SortOrder = ASC, ${'$'}includingDeleted: Boolean, ${'$'}includingAllOwners: Boolean, ${'$'}ownerId: UUID) {
			  result: list(type: Trip, search: ${'$'}search, skip: ${'$'}skip, limit: ${'$'}limit, sortBy: ${'$'}sortBy, direction: ${'$'}direction, includingDeleted: ${'$'}includingDeleted, includingAllOwners: ${'$'}includingAllOwners, ownerId: ${'$'}ownerId) {
			    __typename
			    nodes {
			      __typename
			      id
			      ... on Trip {
			        userId
			        groupId
			        number
			        name
			        skipperId
			        firstMateId
			        radioOperatorId
			        openingTimestamp
			        openingTimestampOffset
			        openingPlace
			        closingTimestamp
			        closingTimestampOffset
			        closingPlace
			        yachtId
			        crewIds
			        deviation
			        engineFuel
			        engineOil
			        engineWater
			        engineExhaust
			        engineComment
			        boatBat1
			        boatBat2
			        boatWater
			        boatGas
			        boatBilge
			        boatComment
			        createdAt
			        updatedAt
			      }
			      deletedAt
			    }
			    totalCount
			  }
			}
			""".trimIndent()
		)

		/**
		 * Name the operation is reported under, matching the ListTrips operation in the document.
		 */
		val OPERATION_NAME: OperationName = object : OperationName {
			override fun name(): String = "ListTrips"
		}
	}

	/**
	 * Common type for the fragment variants of a node; AsTrip, the only shown implementer,
	 * supplies the marshaller that Node passes to writeFragment.
	 */
	interface NodeNode {
		fun marshaller(): ResponseFieldMarshaller
	}

	/**
	 * Root of a parsed response; result is non-nullable, so a response without it fails in invoke
	 * instead of producing a Data.
	 */
	data class Data(val result: Result) : Operation.Data {
		override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
			it.writeObject(RESPONSE_FIELDS[0], result.marshaller())
		}

		companion object {
			/**
			 * Response name "result", server field "list", with each argument given as a Variable
			 * reference by name, so its value can be resolved from this query's variables when the
			 * field's arguments are needed, for example to key the field in a cache. The "type"
			 * argument is the literal Trip, as in the document, and the false flag marks the field
			 * as required.
			 */
			private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
				ResponseField.forObject("result", "list", mapOf<String, Any>(
					"type" to "Trip",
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

			/**
			 * Reads the single object at index 0 and builds Result from the nested reader; the !!
			 * turns a missing or null result into a NullPointerException.
			 */
			operator fun invoke(reader: ResponseReader): Data = Data(
				result = reader.readObject<Result>(RESPONSE_FIELDS[0]) { reader ->
					Result(reader)
				}!!
			)

			/**
			 * Wraps invoke as the mapper the parser calls on the root reader.
			 */
			fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper {
				invoke(it)
			}
		}
	}

	/**
	 * The object behind the aliased list field: nodes holds the returned entries and totalCount is
	 * a separate required integer. The __typename default only applies when Result is built
	 * directly; invoke always passes the value read from the response.
	 */
	data class Result(
		val __typename: String = "CommonConnection",
		val nodes: List<Node>,
		val totalCount: Int
	) {
		/**
		 * Writes __typename, nodes and totalCount at indices 0, 1 and 2, the order invoke reads
		 * them in; each node is written as an object through its own marshaller.
		 */
		fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
			it.writeString(RESPONSE_FIELDS[0], __typename)
			it.writeList(RESPONSE_FIELDS[1], nodes
			) { value, listItemWriter ->
				value?.forEach { value ->
					listItemWriter.writeObject(value.marshaller())
				}
			}
			it.writeInt(RESPONSE_FIELDS[2], totalCount)
		}

		companion object {
			/**
			 * Positions matter: invoke and marshaller address these entries only by index, so
			 * inserting a field means shifting every later index in both.
			 */
			private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
				ResponseField.forString("__typename", "__typename", null, false, null),
				ResponseField.forList("nodes", "nodes", null, false, null),
				ResponseField.forInt("totalCount", "totalCount", null, false, null)
			)

			/**
			 * Each list element must be a non-null Node object: requireNotNull throws
			 * IllegalArgumentException on a null element, and the !! on the list throws
			 * NullPointerException if nodes itself is null. The trailing map only narrows the
			 * element type, since nulls were already rejected; an empty nodes array gives an empty
			 * list.
			 */
			operator fun invoke(reader: ResponseReader): Result = Result(
				__typename = reader.readString(RESPONSE_FIELDS[0])!!,
				nodes = reader.readList(RESPONSE_FIELDS[1]) { reader ->
					requireNotNull(reader.readObject<Node> { reader ->
						Node(reader)
					})
				}!!.map { it!! },
				totalCount = reader.readInt(RESPONSE_FIELDS[2])!!
			)

			fun Mapper(): ResponseFieldMapper<Result> = ResponseFieldMapper {
				invoke(it)
			}
		}
	}

	/**
	 * One list entry: id and deletedAt come from the part of the selection outside the fragment,
	 * and asTrip holds the Trip-only fields, null when the entry's type is not Trip.
	 */
	data class Node(
		val __typename: String = "Node",
		val id: String,
		val deletedAt: Date?,
		val asTrip: AsTrip?
	) {
		/**
		 * Writes the node's own fields first, then hands the fragment marshaller the same writer,
		 * so AsTrip writes its fields, including __typename, id and deletedAt again, into the same
		 * object.
		 */
		fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
			it.writeString(RESPONSE_FIELDS[0], __typename)
			it.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField,
				id
			)
			it.writeCustom(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField,
				deletedAt
			)
			it.writeFragment(asTrip?.marshaller())
		}

		companion object {
			/**
			 * Index 3 is not a separate JSON key: it is the fragment entry keyed on __typename
			 * with a type condition of Trip, which readFragment checks before building AsTrip.
			 * deletedAt is the only optional field here and uses the INSTANT scalar.
			 */
			private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
				ResponseField.forString("__typename", "__typename", null, false, null),
				ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
				ResponseField.forCustomType("deletedAt", "deletedAt", null, true, CustomType.INSTANT,
					null),
				ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf(
					"Trip"))))
			)

			/**
			 * id is required, so a missing id throws, while deletedAt may be null. asTrip is read
			 * from the same response object, so a Trip entry supplies id and deletedAt to both
			 * Node and AsTrip.
			 */
			operator fun invoke(reader: ResponseReader): Node = Node(
				__typename = reader.readString(RESPONSE_FIELDS[0])!!,
				id = reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!,
				deletedAt = reader.readCustomType<Date>(RESPONSE_FIELDS[2] as
					ResponseField.CustomTypeField),
				asTrip = reader.readFragment<AsTrip>(RESPONSE_FIELDS[3]) { reader ->
					AsTrip(reader)
				}
			)

			fun Mapper(): ResponseFieldMapper<Node> = ResponseFieldMapper {
				invoke(it)
			}
		}
	}

	/**
	 * Trip fields from the inline fragment, plus __typename, id and deletedAt repeated from the
	 * node. Nullable properties match the entries marked optional in RESPONSE_FIELDS; every other
	 * one must be present or invoke throws.
	 */
	data class AsTrip(
		val __typename: String = "Trip",
		val id: String,
		val deletedAt: Date?,
		val userId: UUID,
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
		val updatedAt: Date
	) : NodeNode {
		/**
		 * Writes all 32 fields in RESPONSE_FIELDS order; custom scalars go through writeCustom
		 * with the field's scalar type, and crewIds writes each UUID through the CustomType.UUID
		 * adapter.
		 */
		override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
			it.writeString(RESPONSE_FIELDS[0], __typename)
			it.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField,
				id
			)
			it.writeCustom(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField,
				deletedAt
			)
			it.writeCustom(RESPONSE_FIELDS[3] as ResponseField.CustomTypeField,
				userId
			)
			it.writeCustom(RESPONSE_FIELDS[4] as ResponseField.CustomTypeField,
				groupId
			)
			it.writeInt(RESPONSE_FIELDS[5], number)
			it.writeString(RESPONSE_FIELDS[6], name)
			it.writeCustom(RESPONSE_FIELDS[7] as ResponseField.CustomTypeField,
				skipperId
			)
			it.writeCustom(RESPONSE_FIELDS[8] as ResponseField.CustomTypeField,
				firstMateId
			)
			it.writeCustom(RESPONSE_FIELDS[9] as ResponseField.CustomTypeField,
				radioOperatorId
			)
			it.writeCustom(RESPONSE_FIELDS[10] as ResponseField.CustomTypeField,
				openingTimestamp
			)
			it.writeInt(RESPONSE_FIELDS[11], openingTimestampOffset)
			it.writeString(RESPONSE_FIELDS[12], openingPlace)
			it.writeCustom(RESPONSE_FIELDS[13] as ResponseField.CustomTypeField,
				closingTimestamp
			)
			it.writeInt(RESPONSE_FIELDS[14], closingTimestampOffset)
			it.writeString(RESPONSE_FIELDS[15], closingPlace)
			it.writeCustom(RESPONSE_FIELDS[16] as ResponseField.CustomTypeField,
				yachtId
			)
			it.writeList(RESPONSE_FIELDS[17], crewIds
			) { value, listItemWriter ->
				value?.forEach { value ->
					listItemWriter.writeCustom(CustomType.UUID, value)
				}
			}
			it.writeDouble(RESPONSE_FIELDS[18], deviation)
			it.writeInt(RESPONSE_FIELDS[19], engineFuel)
			it.writeInt(RESPONSE_FIELDS[20], engineOil)
			it.writeInt(RESPONSE_FIELDS[21], engineWater)
			it.writeBoolean(RESPONSE_FIELDS[22], engineExhaust)
			it.writeString(RESPONSE_FIELDS[23], engineComment)
			it.writeInt(RESPONSE_FIELDS[24], boatBat1)
			it.writeInt(RESPONSE_FIELDS[25], boatBat2)
			it.writeInt(RESPONSE_FIELDS[26], boatWater)
			it.writeBoolean(RESPONSE_FIELDS[27], boatGas)
			it.writeBoolean(RESPONSE_FIELDS[28], boatBilge)
			it.writeString(RESPONSE_FIELDS[29], boatComment)
			it.writeCustom(RESPONSE_FIELDS[30] as ResponseField.CustomTypeField,
				createdAt
			)
			it.writeCustom(RESPONSE_FIELDS[31] as ResponseField.CustomTypeField,
				updatedAt
			)
		}

		companion object {
			/**
			 * Order is relied on by index in both invoke and marshaller; for example crewIds sits
			 * at 17 and deviation at 18, so adding a field before crewIds would mean shifting both
			 * numbers in the two methods. The optional flag is true for deletedAt, number,
			 * skipperId, firstMateId, radioOperatorId, closingTimestamp, yachtId and deviation,
			 * the same eight properties that are nullable in the constructor.
			 */
			private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
				ResponseField.forString("__typename", "__typename", null, false, null),
				ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
				ResponseField.forCustomType("deletedAt", "deletedAt", null, true, CustomType.INSTANT,
					null),
				ResponseField.forCustomType("userId", "userId", null, false, CustomType.UUID, null),
				ResponseField.forCustomType("groupId", "groupId", null, false, CustomType.UUID, null),
				ResponseField.forInt("number", "number", null, true, null),
				ResponseField.forString("name", "name", null, false, null),
				ResponseField.forCustomType("skipperId", "skipperId", null, true, CustomType.UUID,
					null),
				ResponseField.forCustomType("firstMateId", "firstMateId", null, true, CustomType.UUID,
					null),
				ResponseField.forCustomType("radioOperatorId", "radioOperatorId", null, true,
					CustomType.UUID, null),
				ResponseField.forCustomType("openingTimestamp", "openingTimestamp", null, false,
					CustomType.INSTANT, null),
				ResponseField.forInt("openingTimestampOffset", "openingTimestampOffset", null, false,
					null),
				ResponseField.forString("openingPlace", "openingPlace", null, false, null),
				ResponseField.forCustomType("closingTimestamp", "closingTimestamp", null, true,
					CustomType.INSTANT, null),
				ResponseField.forInt("closingTimestampOffset", "closingTimestampOffset", null, false,
					null),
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
				ResponseField.forCustomType("createdAt", "createdAt", null, false, CustomType.INSTANT,
					null),
				ResponseField.forCustomType("updatedAt", "updatedAt", null, false, CustomType.INSTANT,
					null)
			)

			/**
			 * Required fields use !!, so a null or missing value such as closingPlace throws
			 * NullPointerException, while a null closingTimestamp is kept as null. crewIds rejects
			 * null elements with requireNotNull and a null list with !!. Custom scalars are
			 * converted by the adapters given to parse, so id arrives as a String, UUID fields as
			 * UUID and timestamps as Date.
			 */
			operator fun invoke(reader: ResponseReader): AsTrip = AsTrip(
				__typename = reader.readString(RESPONSE_FIELDS[0])!!,
				id = reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!,
				deletedAt = reader.readCustomType<Date>(RESPONSE_FIELDS[2] as
					ResponseField.CustomTypeField),
				userId = reader.readCustomType<UUID>(RESPONSE_FIELDS[3] as ResponseField.CustomTypeField)!!,
				groupId = reader.readCustomType<UUID>(RESPONSE_FIELDS[4] as ResponseField.CustomTypeField)!!,
				number = reader.readInt(RESPONSE_FIELDS[5]),
				name = reader.readString(RESPONSE_FIELDS[6])!!,
				skipperId = reader.readCustomType<UUID>(RESPONSE_FIELDS[7] as ResponseField.CustomTypeField),
				firstMateId = reader.readCustomType<UUID>(RESPONSE_FIELDS[8] as
					ResponseField.CustomTypeField),
				radioOperatorId = reader.readCustomType<UUID>(RESPONSE_FIELDS[9] as
					ResponseField.CustomTypeField),
				openingTimestamp = reader.readCustomType<Date>(RESPONSE_FIELDS[10] as
					ResponseField.CustomTypeField)!!,
				openingTimestampOffset = reader.readInt(RESPONSE_FIELDS[11])!!,
				openingPlace = reader.readString(RESPONSE_FIELDS[12])!!,
				closingTimestamp = reader.readCustomType<Date>(RESPONSE_FIELDS[13] as
					ResponseField.CustomTypeField),
				closingTimestampOffset = reader.readInt(RESPONSE_FIELDS[14])!!,
				closingPlace = reader.readString(RESPONSE_FIELDS[15])!!,
				yachtId = reader.readCustomType<UUID>(RESPONSE_FIELDS[16] as ResponseField.CustomTypeField),
				crewIds = reader.readList(RESPONSE_FIELDS[17]) { reader ->
					requireNotNull(reader.readCustomType<UUID>(CustomType.UUID))
				}!!.map { it!! },
				deviation = reader.readDouble(RESPONSE_FIELDS[18]),
				engineFuel = reader.readInt(RESPONSE_FIELDS[19])!!,
				engineOil = reader.readInt(RESPONSE_FIELDS[20])!!,
				engineWater = reader.readInt(RESPONSE_FIELDS[21])!!,
				engineExhaust = reader.readBoolean(RESPONSE_FIELDS[22])!!,
				engineComment = reader.readString(RESPONSE_FIELDS[23])!!,
				boatBat1 = reader.readInt(RESPONSE_FIELDS[24])!!,
				boatBat2 = reader.readInt(RESPONSE_FIELDS[25])!!,
				boatWater = reader.readInt(RESPONSE_FIELDS[26])!!,
				boatGas = reader.readBoolean(RESPONSE_FIELDS[27])!!,
				boatBilge = reader.readBoolean(RESPONSE_FIELDS[28])!!,
				boatComment = reader.readString(RESPONSE_FIELDS[29])!!,
				createdAt = reader.readCustomType<Date>(RESPONSE_FIELDS[30] as ResponseField.CustomTypeField)!!,
				updatedAt = reader.readCustomType<Date>(RESPONSE_FIELDS[31] as
					ResponseField.CustomTypeField)!!
			)

			/**
			 * Wraps invoke as a ResponseFieldMapper, in the same way as the Mapper functions of
			 * the other types.
			 */
			fun Mapper(): ResponseFieldMapper<AsTrip> = ResponseFieldMapper {
				invoke(it)
			}
		}
	}
}
