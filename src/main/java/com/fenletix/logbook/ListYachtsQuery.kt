/*
 * Builds a GraphQL request for a filtered, paged list of yachts and turns the JSON reply into
 * typed Kotlin objects. Request data flows from the constructor's Input values through
 * transientVariables into composeRequestBody, together with QUERY_DOCUMENT and OPERATION_ID. Reply
 * data flows through SimpleOperationResponseParser into responseFieldMapper, then down the
 * companion invoke readers: Data, then Result, then each Node, then AsYacht. Each nested class has
 * a marshaller that walks the same fields in the opposite direction to write an object back out.
 * Each companion's RESPONSE_FIELDS array fixes the field indexes that both its reader and its
 * writer use.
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
import com.fenletix.logbook.type.YachtType
import java.util.Date
import java.util.UUID
import okio.BufferedSource

/**
 * Each filter is an Input wrapper, and absent is the default, so a caller sets only the arguments
 * it needs. A defined Input whose value is null still produces a variable entry holding null,
 * which differs from leaving the Input absent.
 */
data class ListYachtsQuery(
	val search: Input<String> = Input.absent(),
	val skip: Input<Int> = Input.absent(),
	val limit: Input<Int> = Input.absent(),
	val sortBy: Input<String> = Input.absent(),
	val direction: Input<SortOrder> = Input.absent(),
	val includingDeleted: Input<Boolean> = Input.absent(),
	val includingAllOwners: Input<Boolean> = Input.absent(),
	val ownerId: Input<UUID> = Input.absent()
)  : Query<ListYachtsQuery.Data, ListYachtsQuery.Data, Operation.Variables> {
	// Only inputs that were explicitly set are sent as variables
	@Transient private val transientVariables: Operation.Variables = object : Operation.Variables() {
		// Builds a new map on every call, with keys spelled as the variable names in
		// QUERY_DOCUMENT. For example, a query with only limit set to 20 and skip set to 40 yields
		// {skip=40, limit=20}, and every other variable is left out.
		override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
			if (this@ListYachtsQuery.search.defined) {
				this["search"] = this@ListYachtsQuery.search.value
			}
			if (this@ListYachtsQuery.skip.defined) {
				this["skip"] = this@ListYachtsQuery.skip.value
			}
			if (this@ListYachtsQuery.limit.defined) {
				this["limit"] = this@ListYachtsQuery.limit.value
			}
			if (this@ListYachtsQuery.sortBy.defined) {
				this["sortBy"] = this@ListYachtsQuery.sortBy.value
			}
			if (this@ListYachtsQuery.direction.defined) {
				this["direction"] = this@ListYachtsQuery.direction.value
			}
			if (this@ListYachtsQuery.includingDeleted.defined) {
				this["includingDeleted"] = this@ListYachtsQuery.includingDeleted.value
			}
			if (this@ListYachtsQuery.includingAllOwners.defined) {
				this["includingAllOwners"] = this@ListYachtsQuery.includingAllOwners.value
			}
			if (this@ListYachtsQuery.ownerId.defined) {
				this["ownerId"] = this@ListYachtsQuery.ownerId.value
			}
		}

		// Writes the same defined inputs as valueMap, in the same order, using typed writer calls.
		// ownerId goes through CustomType.UUID, so the scalar adapter that the writer holds for
		// that custom type controls its JSON form.
		override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
			if (this@ListYachtsQuery.search.defined) {
				writer.writeString("search", this@ListYachtsQuery.search.value)
			}
			if (this@ListYachtsQuery.skip.defined) {
				writer.writeInt("skip", this@ListYachtsQuery.skip.value)
			}
			if (this@ListYachtsQuery.limit.defined) {
				writer.writeInt("limit", this@ListYachtsQuery.limit.value)
			}
			if (this@ListYachtsQuery.sortBy.defined) {
				writer.writeString("sortBy", this@ListYachtsQuery.sortBy.value)
			}
			if (this@ListYachtsQuery.direction.defined) {
				// The enum is sent as its rawValue string. If direction is absent it is not
				// written, and under GraphQL rules the document's default of ASC then applies. If
				// direction is defined but null, ?.rawValue writes an explicit null instead.
				writer.writeString("direction", this@ListYachtsQuery.direction.value?.rawValue)
			}
			if (this@ListYachtsQuery.includingDeleted.defined) {
				writer.writeBoolean("includingDeleted", this@ListYachtsQuery.includingDeleted.value)
			}
			if (this@ListYachtsQuery.includingAllOwners.defined) {
				writer.writeBoolean("includingAllOwners", this@ListYachtsQuery.includingAllOwners.value)
			}
			if (this@ListYachtsQuery.ownerId.defined) {
				writer.writeCustom("ownerId", CustomType.UUID, this@ListYachtsQuery.ownerId.value)
			}
		}
	}

	/**
	 * Wraps the bytes in an okio Buffer so that the BufferedSource overload below does the actual
	 * parsing.
	 */
	override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<ListYachtsQuery.Data> =
	        parse(Buffer().write(byteString), scalarTypeAdapters)

	/**
	 * Uses ScalarTypeAdapters.DEFAULT. A caller that registers its own adapters for UUID, ID or
	 * INSTANT must call the two-argument overload instead.
	 */
	override fun parse(byteString: ByteString): Response<ListYachtsQuery.Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

	/**
	 * OperationRequestBodyComposer builds the JSON body from this query's name, document,
	 * operation id and variables, as the two flags select.
	 */
	override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: ScalarTypeAdapters): ByteString =
	        OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

	/**
	 * Uses the defaults for a plain request: no automatic persisted query, and the full query
	 * document is included.
	 */
	override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString = composeRequestBody(false, true, scalarTypeAdapters)

	override fun composeRequestBody(): ByteString = composeRequestBody(ScalarTypeAdapters.DEFAULT)

	override fun queryDocument(): String = QUERY_DOCUMENT

	override fun variables() : Operation.Variables = transientVariables

	override fun name(): OperationName = OPERATION_NAME

	/**
	 * Parsing starts at Data, the root of the reply, which then reads the aliased result field.
	 */
	override fun responseFieldMapper(): ResponseFieldMapper<Data>
			= Data.Companion.Mapper()

	/**
	 * Hands this query to the parser, which uses it for responseFieldMapper and wrapData when it
	 * builds the typed Response.
	 */
	override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data>
			= SimpleOperationResponseParser.parse(
				source,
				this,
				scalarTypeAdapters
			)

	override fun parse(source: BufferedSource): Response<Data>
			= parse(source, com.apollographql.apollo.api.ScalarTypeAdapters.DEFAULT)

	override fun operationId(): String = OPERATION_ID

	/**
	 * Returns the data unchanged, because this query uses the same Data class for both its raw and
	 * wrapped type parameters.
	 */
	override fun wrapData(data: Data?): Data?= data

	/**
	 * Common type for the fragment objects a Node can carry. Only AsYacht implements it here, and
	 * Node writes its fragment by calling this marshaller.
	 */
	interface NodeNode {
		fun marshaller(): ResponseFieldMarshaller
	}

	/**
	 * One page of the list reply. nodes is a non-null list whose elements are also non-null, and
	 * totalCount is a required Int.
	 */
	data class Result(
		val __typename: String = "CommonConnection",
		val nodes: List<Node>,
		val totalCount: Int
	) {
		/**
		 * Writes the fields in RESPONSE_FIELDS index order. The list callback passes each node's
		 * own marshaller, so nested nodes and their Yacht fragments are written recursively.
		 */
		fun marshaller(): ResponseFieldMarshaller= ResponseFieldMarshaller {
				it.writeString(
					RESPONSE_FIELDS[0],
					this.__typename
				)
				it.writeList(
					RESPONSE_FIELDS[1],
					this.nodes
				) { items, listItemWriter ->
					items?.forEach {
						listItem ->
						listItemWriter.writeObject(listItem.marshaller())
					}
				}
				it.writeInt(
					RESPONSE_FIELDS[2],
					this.totalCount
				)
			}
				companion object {
			/**
			 * All three fields are declared non-null by the fourth argument. Both marshaller and
			 * invoke address them by index, so reordering these entries means updating both.
			 */
			private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
			ResponseField.forString(
			"__typename",
			"__typename",
			null,
			false,
			null
		),
			ResponseField.forList(
			"nodes",
			"nodes",
			null,
			false,
			null
		),
			ResponseField.forInt(
			"totalCount",
			"totalCount",
			null,
			false,
			null
		)
		)
				/**
				 * Every !! here turns a missing or null value into a NullPointerException that
				 * aborts the whole parse. For example, nodes [a, null] fails at it!!, and a reply
				 * without totalCount fails at totalCount!!.
				 */
				operator fun invoke(reader: ResponseReader): Result=  reader.run {
					val __typeName = readString(RESPONSE_FIELDS[0])
					val nodes = readList<Node>(RESPONSE_FIELDS[1]) {
						it.readObject<Node> { nodeReader -> Node.invoke(nodeReader) }
					}
					val totalCount = readInt(RESPONSE_FIELDS[2])
					Result(
						__typeName!!,
						nodes!!.map { it!! }, totalCount!!
					)
				}

				/**
				 * Wraps invoke in the library's ResponseFieldMapper interface, for code that
				 * expects a mapper rather than a function.
				 */
				fun Mapper(): ResponseFieldMapper<Result> = ResponseFieldMapper {
				invoke(
				it
				)
			}
				}
	}

	/**
	 * The interface-level part of one list item. asYacht holds the Yacht-specific fields and is
	 * null when the item's type does not match the Yacht type condition.
	 */
	data class Node(
		val __typename: String = "Node",
		val id: String,
		val deletedAt: java.util.Date?,
		val asYacht: AsYacht?
	) {
		/**
		 * Writes __typename, id and deletedAt, then the fragment. When the item is not a Yacht,
		 * asYacht is null and null is passed to writeFragment.
		 */
		fun marshaller(): ResponseFieldMarshaller= ResponseFieldMarshaller {
				it.writeString(
					RESPONSE_FIELDS[0],
					this.__typename
				)
				// id is declared as CustomType.ID, so it goes through the custom-scalar writer
				// even though it is stored as a String. deletedAt on the next call uses
				// CustomType.INSTANT in the same way.
				it.writeCustom(
					RESPONSE_FIELDS[1] as ResponseField.CustomTypeField,
					this.id
				)
				it.writeCustom(
					RESPONSE_FIELDS[2] as ResponseField.CustomTypeField,
					this.deletedAt
				)
				it.writeFragment(this.asYacht?.marshaller())
			}
				companion object {
			/**
			 * The fourth entry is a fragment field with a type condition of ["Yacht"]. It shares
			 * the name __typename with entry 0 because the fragment is selected by the item's type
			 * name.
			 */
			private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
			ResponseField.forString(
			"__typename",
			"__typename",
			null,
			false,
			null
		),
			ResponseField.forCustomType(
			"id",
			"id",
			null,
			false,
			CustomType.ID,
			null
		),
			ResponseField.forCustomType(
			"deletedAt",
			"deletedAt",
			null,
			true,
			CustomType.INSTANT,
			null
		),
			ResponseField.forFragment(
			"__typename",
			"__typename",
			listOf<ResponseField.Condition>(
			ResponseField.Condition.typeCondition(
			arrayOf<String>(
			"Yacht"
		)
		)
		)
		)
		)
				/**
				 * readFragment checks the Yacht type condition and runs AsYacht.invoke only on a
				 * match; otherwise asYacht is null. deletedAt has no !! because entry 2 is
				 * declared nullable, so it may be null.
				 */
				operator fun invoke(reader: ResponseReader): Node=  reader.run {
					val __typeName = readString(RESPONSE_FIELDS[0])
					val id = readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)
					val deletedAt = readCustomType<java.util.Date>(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField)
					val asYacht = readFragment<AsYacht>(
						RESPONSE_FIELDS[3]
					) { fragmentReader ->
						AsYacht.invoke(fragmentReader)
					}
					Node(
						__typeName!!,
						id!!, deletedAt,
						asYacht
					)
				}

				fun Mapper(): ResponseFieldMapper<Node> = ResponseFieldMapper {
				invoke(
				it
				)
			}
				}
	}

	/**
	 * The full Yacht record. Text fields and the timestamps are non-null, while measurements,
	 * counts and deletedAt are nullable. These follow the nullable flags in RESPONSE_FIELDS, and a
	 * non-null field that arrives null fails the parse in invoke.
	 */
	data class AsYacht(
		val __typename: String = "Yacht",
		val id: String,
		val deletedAt: java.util.Date?,
		val userId: UUID,
		val name: String,
		val type: YachtType,
		val brand: String,
		val regno: String,
		val port: String,
		val imo: String,
		val owner: String,
		val operator: String,
		val hullType: String,
		val maxLength: Double?,
		val waterLength: Double?,
		val maxBreadth: Double?,
		val beam: Double?,
		val maxDraft: Double?,
		val maxHeight: Double?,
		val engineBrand: String,
		val engineModel: String,
		val engineType: String,
		val engineCount: Int?,
		val engineCylinders: Int?,
		val enginePower: Int?,
		val engineDriveType: String,
		val engineFuelTankVolume: Double?,
		val waterTankTotalVolume: Double?,
		val waterTankCount: Int?,
		val displacement: String,
		val keelWeight: Double?,
		val maxPassengers: Int?,
		val totalSailArea: Double?,
		val createdAt: java.util.Date,
		val updatedAt: java.util.Date
	) : NodeNode{
		/**
		 * Writes all 35 fields in index order 0 to 34. type is written as its rawValue string to
		 * match the enum field in the array. A nullable Double or Int that is null is passed to
		 * the writer as null.
		 */
		override fun marshaller(): ResponseFieldMarshaller= ResponseFieldMarshaller {
				it.writeString(
					RESPONSE_FIELDS[0],
					this.__typename
				)
				it.writeCustom(
					RESPONSE_FIELDS[1] as ResponseField.CustomTypeField,
					this.id
				)
				it.writeCustom(
					RESPONSE_FIELDS[2] as ResponseField.CustomTypeField,
					this.deletedAt
				)
				it.writeCustom(
					RESPONSE_FIELDS[3] as ResponseField.CustomTypeField,
					this.userId
				)
				it.writeString(
					RESPONSE_FIELDS[4],
					this.name
				)
				it.writeString(
					RESPONSE_FIELDS[5],
					this.type.rawValue
				)
				it.writeString(
					RESPONSE_FIELDS[6],
					this.brand
				)
				it.writeString(
					RESPONSE_FIELDS[7],
					this.regno
				)
				it.writeString(
					RESPONSE_FIELDS[8],
					this.port
				)
				it.writeString(
					RESPONSE_FIELDS[9],
					this.imo
				)
				it.writeString(
					RESPONSE_FIELDS[10],
					this.owner
				)
				it.writeString(
					RESPONSE_FIELDS[11],
					this.operator
				)
				it.writeString(
					RESPONSE_FIELDS[12],
					this.hullType
				)
				it.writeDouble(
					RESPONSE_FIELDS[13],
					this.maxLength
				)
				it.writeDouble(
					RESPONSE_FIELDS[14],
					this.waterLength
				)
				it.writeDouble(
					RESPONSE_FIELDS[15],
					this.maxBreadth
				)
				it.writeDouble(
					RESPONSE_FIELDS[16],
					this.beam
				)
				it.writeDouble(
					RESPONSE_FIELDS[17],
					this.maxDraft
				)
				it.writeDouble(
					RESPONSE_FIELDS[18],
					this.maxHeight
				)
				it.writeString(
					RESPONSE_FIELDS[19],
					this.engineBrand
				)
				it.writeString(
					RESPONSE_FIELDS[20],
					this.engineModel
				)
				it.writeString(
					RESPONSE_FIELDS[21],
					this.engineType
				)
				it.writeInt(
					RESPONSE_FIELDS[22],
					this.engineCount
				)
				it.writeInt(
					RESPONSE_FIELDS[23],
					this.engineCylinders
				)
				it.writeInt(
					RESPONSE_FIELDS[24],
					this.enginePower
				)
				it.writeString(
					RESPONSE_FIELDS[25],
					this.engineDriveType
				)
				it.writeDouble(
					RESPONSE_FIELDS[26],
					this.engineFuelTankVolume
				)
				it.writeDouble(
					RESPONSE_FIELDS[27],
					this.waterTankTotalVolume
				)
				it.writeInt(
					RESPONSE_FIELDS[28],
					this.waterTankCount
				)
				it.writeString(
					RESPONSE_FIELDS[29],
					this.displacement
				)
				it.writeDouble(
					RESPONSE_FIELDS[30],
					this.keelWeight
				)
				it.writeInt(
					RESPONSE_FIELDS[31],
					this.maxPassengers
				)
				it.writeDouble(
					RESPONSE_FIELDS[32],
					this.totalSailArea
				)
				it.writeCustom(
					RESPONSE_FIELDS[33] as ResponseField.CustomTypeField,
					this.createdAt
				)
				it.writeCustom(
					RESPONSE_FIELDS[34] as ResponseField.CustomTypeField,
					this.updatedAt
				)
			}
				companion object {
			/**
			 * Has 35 entries whose positions are hard-coded in both marshaller and invoke.
			 * Inserting a field in the middle shifts every later index in both methods.
			 */
			private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
			ResponseField.forString(
			"__typename",
			"__typename",
			null,
			false,
			null
		),
			ResponseField.forCustomType(
			"id",
			"id",
			null,
			false,
			CustomType.ID,
			null
		),
			ResponseField.forCustomType(
			"deletedAt",
			"deletedAt",
			null,
			true,
			CustomType.INSTANT,
			null
		),
			ResponseField.forCustomType(
			"userId",
			"userId",
			null,
			false,
			CustomType.UUID,
			null
		),
			ResponseField.forString(
			"name",
			"name",
			null,
			false,
			null
		),
			ResponseField.forEnum(
			"type",
			"type",
			null,
			false,
			null
		),
			ResponseField.forString(
			"brand",
			"brand",
			null,
			false,
			null
		),
			ResponseField.forString(
			"regno",
			"regno",
			null,
			false,
			null
		),
			ResponseField.forString(
			"port",
			"port",
			null,
			false,
			null
		),
			ResponseField.forString(
			"imo",
			"imo",
			null,
			false,
			null
		),
			ResponseField.forString(
			"owner",
			"owner",
			null,
			false,
			null
		),
			ResponseField.forString(
			"operator",
			"operator",
			null,
			false,
			null
		),
			ResponseField.forString(
			"hullType",
			"hullType",
			null,
			false,
			null
		),
			ResponseField.forDouble(
			"maxLength",
			"maxLength",
			null,
			true,
			null
		),
			ResponseField.forDouble(
			"waterLength",
			"waterLength",
			null,
			true,
			null
		),
			ResponseField.forDouble(
			"maxBreadth",
			"maxBreadth",
			null,
			true,
			null
		),
			ResponseField.forDouble(
			"beam",
			"beam",
			null,
			true,
			null
		),
			ResponseField.forDouble(
			"maxDraft",
			"maxDraft",
			null,
			true,
			null
		),
			ResponseField.forDouble(
			"maxHeight",
			"maxHeight",
			null,
			true,
			null
		),
			ResponseField.forString(
			"engineBrand",
			"engineBrand",
			null,
			false,
			null
		),
			ResponseField.forString(
			"engineModel",
			"engineModel",
			null,
			false,
			null
		),
			ResponseField.forString(
			"engineType",
			"engineType",
			null,
			false,
			null
		),
			ResponseField.forInt(
			"engineCount",
			"engineCount",
			null,
			true,
			null
		),
			ResponseField.forInt(
			"engineCylinders",
			"engineCylinders",
			null,
			true,
			null
		),
			ResponseField.forInt(
			"enginePower",
			"enginePower",
			null,
			true,
			null
		),
			ResponseField.forString(
			"engineDriveType",
			"engineDriveType",
			null,
			false,
			null
		),
			ResponseField.forDouble(
			"engineFuelTankVolume",
			"engineFuelTankVolume",
			null,
			true,
			null
		),
			ResponseField.forDouble(
			"waterTankTotalVolume",
			"waterTankTotalVolume",
			null,
			true,
			null
		),
			ResponseField.forInt(
			"waterTankCount",
			"waterTankCount",
			null,
			true,
			null
		),
			ResponseField.forString(
			"displacement",
			"displacement",
			null,
			false,
			null
		),
			ResponseField.forDouble(
			"keelWeight",
			"keelWeight",
			null,
			true,
			null
		),
			ResponseField.forInt(
			"maxPassengers",
			"maxPassengers",
			null,
			true,
			null
		),
			ResponseField.forDouble(
			"totalSailArea",
			"totalSailArea",
			null,
			true,
			null
		),
			ResponseField.forCustomType(
			"createdAt",
			"createdAt",
			null,
			false,
			CustomType.INSTANT,
			null
		),
			ResponseField.forCustomType(
			"updatedAt",
			"updatedAt",
			null,
			false,
			CustomType.INSTANT,
			null
		)
		)
				/**
				 * Reads each field by its index, using the matching reader for each value type.
				 * All null checks are left to the constructor call at the end.
				 */
				operator fun invoke(reader: ResponseReader): AsYacht=  reader.run {
					val __typeName = readString(RESPONSE_FIELDS[0])
					val id = readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)
					val deletedAt = readCustomType<java.util.Date>(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField)
					val userId = readCustomType<UUID>(RESPONSE_FIELDS[3] as ResponseField.CustomTypeField)
					val name = readString(RESPONSE_FIELDS[4])
					// The enum arrives as a raw string. It must be present (!!) and is then
					// converted to YachtType by YachtType.safeValueOf.
					val type = YachtType.safeValueOf(readString(RESPONSE_FIELDS[5])!!)
					val brand = readString(RESPONSE_FIELDS[6])
					val regno = readString(RESPONSE_FIELDS[7])
					val port = readString(RESPONSE_FIELDS[8])
					val imo = readString(RESPONSE_FIELDS[9])
					val owner = readString(RESPONSE_FIELDS[10])
					val operator = readString(RESPONSE_FIELDS[11])
					val hullType = readString(RESPONSE_FIELDS[12])
					val maxLength = readDouble(RESPONSE_FIELDS[13])
					val waterLength = readDouble(RESPONSE_FIELDS[14])
					val maxBreadth = readDouble(RESPONSE_FIELDS[15])
					val beam = readDouble(RESPONSE_FIELDS[16])
					val maxDraft = readDouble(RESPONSE_FIELDS[17])
					val maxHeight = readDouble(RESPONSE_FIELDS[18])
					val engineBrand = readString(RESPONSE_FIELDS[19])
					val engineModel = readString(RESPONSE_FIELDS[20])
					val engineType = readString(RESPONSE_FIELDS[21])
					val engineCount = readInt(RESPONSE_FIELDS[22])
					val engineCylinders = readInt(RESPONSE_FIELDS[23])
					val enginePower = readInt(RESPONSE_FIELDS[24])
					val engineDriveType = readString(RESPONSE_FIELDS[25])
					val engineFuelTankVolume = readDouble(RESPONSE_FIELDS[26])
					val waterTankTotalVolume = readDouble(RESPONSE_FIELDS[27])
					val waterTankCount = readInt(RESPONSE_FIELDS[28])
					val displacement = readString(RESPONSE_FIELDS[29])
					val keelWeight = readDouble(RESPONSE_FIELDS[30])
					val maxPassengers = readInt(RESPONSE_FIELDS[31])
					val totalSailArea = readDouble(RESPONSE_FIELDS[32])
					val createdAt = readCustomType<java.util.Date>(RESPONSE_FIELDS[33] as ResponseField.CustomTypeField)
					val updatedAt = readCustomType<java.util.Date>(RESPONSE_FIELDS[34] as ResponseField.CustomTypeField)
					// Arguments are positional, so their order must match the data class
					// parameters exactly. !! is applied to every parameter declared non-null and
					// to none of the nullable ones.
					AsYacht(
						__typeName!!,
						id!!,
						deletedAt,
						userId!!,
						name!!,
						type,
						brand!!,
						regno!!, port!!, imo!!, owner!!, operator!!, hullType!!, maxLength, waterLength, maxBreadth, beam, maxDraft, maxHeight, engineBrand!!, engineModel!!, engineType!!, engineCount, engineCylinders, enginePower, engineDriveType!!, engineFuelTankVolume, waterTankTotalVolume, waterTankCount, displacement!!, keelWeight, maxPassengers, totalSailArea, createdAt!!, updatedAt!!
					)
				}

				fun Mapper(): ResponseFieldMapper<AsYacht> = ResponseFieldMapper {
				invoke(
				it
				)
			}
				}
	}

	/**
	 * The root of the reply, holding the single aliased result object.
	 */
	data class Data(
		val result: Result
	) : Operation.Data {
		override fun marshaller(): ResponseFieldMarshaller= ResponseFieldMarshaller {
				it.writeObject(
					RESPONSE_FIELDS[0],
					this.result.marshaller()
				)
			}
				companion object {
			/**
			 * The response key is result, while the server field is list, matching the alias
			 * "result: list(...)" in QUERY_DOCUMENT. The argument map binds each argument to the
			 * variable of the same name, and type is the literal Yacht.
			 */
			private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
			ResponseField.forObject(
			"result",
			"list",
			mapOf<String, Any>(
				"type" to "Yacht",
				"search" to mapOf(
					"kind" to "Variable",
					"variableName" to "search"
				),
				"skip" to mapOf(
					"kind" to "Variable",
					"variableName" to "skip"
				),
				"limit" to mapOf(
					"kind" to "Variable",
					"variableName" to "limit"
				),
				"sortBy" to mapOf(
					"kind" to "Variable",
					"variableName" to "sortBy"
				),
				"direction" to mapOf(
					"kind" to "Variable",
					"variableName" to "direction"
				),
				"includingDeleted" to mapOf(
					"kind" to "Variable",
					"variableName" to "includingDeleted"
				),
				"includingAllOwners" to mapOf(
					"kind" to "Variable",
					"variableName" to "includingAllOwners"
				),
				"ownerId" to mapOf(
					"kind" to "Variable",
					"variableName" to "ownerId"
				)
			),
			false,
			null
		)
		)
				/**
				 * result!! fails the parse with a NullPointerException when the server returns
				 * null or omits the list.
				 */
				operator fun invoke(reader: ResponseReader): Data=  reader.run {
					val result = readObject<Result>(RESPONSE_FIELDS[0]) {
						Result.invoke(it)
					}
					Data(
						result!!
					)
				}

				fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper {
				invoke(
				it
				)
			}
				}
	}

	companion object {
		const val OPERATION_ID: String = "19baa5eeeb6b9b58a2ee11220f20c6babaeec725f4397cad59a75c95c0beb4a4"
		/**
		 * The selection set must match the RESPONSE_FIELDS arrays of Data, Result, Node and
		 * AsYacht; a field added here but not there is never read. The document is minified once,
		 * when the companion is initialised.
		 */
		val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("query ListYachts(\$search: String, \$skip: Int, \$limit: Int, \$sortBy: String, \$direction: SortOrder = ASC, \$includingDeleted: Boolean, \$includingAllOwners: Boolean, \$ownerId: UUID) {\n  result: list(type: Yacht, search: \$search, skip: \$skip, limit: \$limit, sortBy: \$sortBy, direction: \$direction, includingDeleted: \$includingDeleted, includingAllOwners: \$includingAllOwners, ownerId: \$ownerId) {\n    __typename\n    nodes {\n      __typename\n      id\n      ... on Yacht {\n        userId\n        name\n        type\n        brand\n        regno\n        port\n        imo\n        owner\n        operator\n        hullType\n        maxLength\n        waterLength\n        maxBreadth\n        beam\n        maxDraft\n        maxHeight\n        engineBrand\n        engineModel\n        engineType\n        engineCount\n        engineCylinders\n        enginePower\n        engineDriveType\n        engineFuelTankVolume\n        waterTankTotalVolume\n        waterTankCount\n        displacement\n        keelWeight\n        maxPassengers\n        totalSailArea\n        createdAt\n        updatedAt\n      }\n      deletedAt\n    }\n    totalCount\n  }\n}")
		/**
		 * name() returns ListYachts, the same name used in the document's header, and the query's
		 * name() method returns this object.
		 */
		val OPERATION_NAME: OperationName = object : OperationName {
			override fun name(): String {
				return "ListYachts"
			}
		}
	}
}
