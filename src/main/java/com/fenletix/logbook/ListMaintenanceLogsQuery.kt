/*
 * Defines a typed GraphQL query for a paged, searchable list of maintenance log records, built on
 * Apollo's Query contract. Eight optional Input arguments feed the variables object, which exposes
 * them as a map and also writes them into the request, and composeRequestBody combines them with
 * QUERY_DOCUMENT to build the request body. On the way back, every parse overload ends in
 * SimpleOperationResponseParser, which starts from responseFieldMapper, so reading descends from
 * Data to Result to Node to AsMaintenanceLog through each companion's invoke. Each nested type
 * keeps a private RESPONSE_FIELDS array, and its reader and marshaller both index into it by
 * position, so entries, reads and writes must stay in the same order.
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
import com.apollographql.apollo.api.internal.InputFieldWriter
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import com.fenletix.logbook.type.CustomType
import com.fenletix.logbook.type.SortOrder
import java.util.Date
import java.util.UUID
import okio.BufferedSource

/**
 * Every argument defaults to Input.absent(), so a bare ListMaintenanceLogsQuery() sends no
 * variables at all and leaves every choice to the server or to the defaults in QUERY_DOCUMENT.
 * Being a data class, two queries with equal inputs compare equal. Only constructor properties
 * take part in that equality, so the variables field below does not.
 */
data class ListMaintenanceLogsQuery(
  val search: Input<String> = Input.absent(),
  val skip: Input<Int> = Input.absent(),
  val limit: Input<Int> = Input.absent(),
  val sortBy: Input<String> = Input.absent(),
  val direction: Input<SortOrder> = Input.absent(),
  val includingDeleted: Input<Boolean> = Input.absent(),
  val includingAllOwners: Input<Boolean> = Input.absent(),
  val ownerId: Input<UUID> = Input.absent()
) : Query<ListMaintenanceLogsQuery.Data, ListMaintenanceLogsQuery.Data, Operation.Variables> {
  /**
   * Transient keeps this anonymous object, which holds a reference to the enclosing query, out of
   * JVM serialization. It is built once per query instance, and valueMap() and marshaller() read
   * the constructor properties each time they are called.
   */
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // Only inputs that were explicitly set are sent to the server
    override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
      // The check uses defined, not a null test, so Input.optional(null) still adds the key with a
      // null value while Input.absent() leaves the key out. The server can then tell "not sent"
      // from "sent as null". The keys must match the variable names declared in QUERY_DOCUMENT.
      if (this@ListMaintenanceLogsQuery.search.defined) {
        this["search"] = this@ListMaintenanceLogsQuery.search.value
      }
      if (this@ListMaintenanceLogsQuery.skip.defined) {
        this["skip"] = this@ListMaintenanceLogsQuery.skip.value
      }
      if (this@ListMaintenanceLogsQuery.limit.defined) {
        this["limit"] = this@ListMaintenanceLogsQuery.limit.value
      }
      if (this@ListMaintenanceLogsQuery.sortBy.defined) {
        this["sortBy"] = this@ListMaintenanceLogsQuery.sortBy.value
      }
      if (this@ListMaintenanceLogsQuery.direction.defined) {
        // The map holds the SortOrder enum itself, not its rawValue. Only the marshaller below
        // converts it to the wire string, so code that reads valueMap() sees typed values.
        this["direction"] = this@ListMaintenanceLogsQuery.direction.value
      }
      if (this@ListMaintenanceLogsQuery.includingDeleted.defined) {
        this["includingDeleted"] = this@ListMaintenanceLogsQuery.includingDeleted.value
      }
      if (this@ListMaintenanceLogsQuery.includingAllOwners.defined) {
        this["includingAllOwners"] = this@ListMaintenanceLogsQuery.includingAllOwners.value
      }
      if (this@ListMaintenanceLogsQuery.ownerId.defined) {
        // The UUID is stored as the object in the map; it is turned into wire form only in
        // marshal() through the custom-scalar adapter.
        this["ownerId"] = this@ListMaintenanceLogsQuery.ownerId.value
      }
    }

    // Writes the same eight variables as valueMap(), each under the same defined test. A variable
    // added to the constructor has to be added to both methods and to QUERY_DOCUMENT, or the
    // request and the map will disagree.
    override fun marshaller(): InputFieldMarshaller = object : InputFieldMarshaller {
      override fun marshal(writer: InputFieldWriter) {
        if (this@ListMaintenanceLogsQuery.search.defined) {
          writer.writeString("search", this@ListMaintenanceLogsQuery.search.value)
        }
        if (this@ListMaintenanceLogsQuery.skip.defined) {
          writer.writeInt("skip", this@ListMaintenanceLogsQuery.skip.value)
        }
        if (this@ListMaintenanceLogsQuery.limit.defined) {
          writer.writeInt("limit", this@ListMaintenanceLogsQuery.limit.value)
        }
        if (this@ListMaintenanceLogsQuery.sortBy.defined) {
          writer.writeString("sortBy", this@ListMaintenanceLogsQuery.sortBy.value)
        }
        if (this@ListMaintenanceLogsQuery.direction.defined) {
          // The enum is sent as its rawValue string. A defined but null direction writes an
          // explicit null, which by GraphQL rules replaces the ASC default declared in the query.
          // An absent direction lets that default apply.
          writer.writeString("direction", this@ListMaintenanceLogsQuery.direction.value?.rawValue)
        }
        if (this@ListMaintenanceLogsQuery.includingDeleted.defined) {
          writer.writeBoolean("includingDeleted",
              this@ListMaintenanceLogsQuery.includingDeleted.value)
        }
        if (this@ListMaintenanceLogsQuery.includingAllOwners.defined) {
          writer.writeBoolean("includingAllOwners",
              this@ListMaintenanceLogsQuery.includingAllOwners.value)
        }
        if (this@ListMaintenanceLogsQuery.ownerId.defined) {
          // writeCustom serializes the UUID through the adapter registered for CustomType.UUID in
          // the ScalarTypeAdapters used to compose the body.
          writer.writeCustom("ownerId", CustomType.UUID, this@ListMaintenanceLogsQuery.ownerId.value)
        }
      }
    }
  }

  /**
   * Wraps the bytes in a fresh okio Buffer so the work falls through to the BufferedSource
   * overload and then to SimpleOperationResponseParser.
   */
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<ListMaintenanceLogsQuery.Data> =
          parse(Buffer().write(byteString), scalarTypeAdapters)

  /**
   * Same as above, but with ScalarTypeAdapters.DEFAULT, so any custom scalar in the response must
   * be handled by those default adapters.
   */
  override fun parse(byteString: ByteString): Response<ListMaintenanceLogsQuery.Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

  /**
   * Passes the query itself to OperationRequestBodyComposer, which pulls queryDocument(),
   * variables(), name() and operationId() from it as the two flags ask.
   */
  override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: ScalarTypeAdapters): ByteString =
          OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

  /**
   * Fixes the flags to autoPersistQueries = false and withQueryDocument = true, so this overload
   * always includes the full minified document in the body.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString = composeRequestBody(false, true, scalarTypeAdapters)

  /**
   * Shortest path to a body: default adapters, no persisted-query mode, document included.
   */
  override fun composeRequestBody(): ByteString = composeRequestBody(ScalarTypeAdapters.DEFAULT)

  /**
   * Returns the minified text built once in the companion, not a new copy on each call.
   */
  override fun queryDocument(): String = QUERY_DOCUMENT

  /**
   * Hands out the single Variables object held by this instance.
   */
  override fun variables(): Operation.Variables = variables

  /**
   * Returns the shared OPERATION_NAME object, whose name() is "ListMaintenanceLogs", the same name
   * as in QUERY_DOCUMENT.
   */
  override fun name(): OperationName = OPERATION_NAME

  /**
   * Entry point for reading the response: the parser passes a ResponseReader positioned at the
   * root data object, and Data's companion invoke reads the tree from there.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper {
    Data(it)
  }

  /**
   * Every parse overload ends here, with this query giving the parser both the field mapper and
   * the operation context.
   */
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data>
      = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * Parses with default scalar adapters.
   */
  override fun parse(source: BufferedSource): Response<Data>
      = parse(source, ScalarTypeAdapters.DEFAULT)

  /**
   * Returns the fixed OPERATION_ID constant. The composer can send it when automatic persisted
   * queries are requested.
   */
  override fun operationId(): String = OPERATION_ID

  /**
   * Identity mapping: the data exposed to callers is exactly the parsed Data, with no wrapper
   * type.
   */
  override fun wrapData(`data`: Data?): Data? = `data`

  /**
   * Common shape for inline-fragment types of a node. AsMaintenanceLog implements it, so it can
   * supply its own marshaller when its parent Node writes itself back.
   */
  interface NodeNode {
    fun marshaller(): ResponseFieldMarshaller
  }

  /**
   * One maintenance log node as read through the "... on MaintenanceLog" fragment. Every property
   * except deletedAt is non-null, matching RESPONSE_FIELDS, where only deletedAt is declared
   * optional. Dates, UUIDs and id are custom scalars resolved through ScalarTypeAdapters.
   */
  data class AsMaintenanceLog(
    val __typename: String = "MaintenanceLog",
    val id: String,
    val deletedAt: Date?,
    val userId: UUID,
    val yachtId: UUID,
    val place: String,
    val date: Date,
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
    val createdAt: Date,
    val updatedAt: Date
  ) : NodeNode {
    /**
     * Writes the fields back in the exact order and at the exact indices that RESPONSE_FIELDS
     * declares, 0 through 38. Reordering the array without updating these indices would write
     * values under the wrong field definitions.
     */
    override fun marshaller(): ResponseFieldMarshaller = object: ResponseFieldMarshaller {
      override fun marshal(writer: ResponseWriter) {
        writer.writeString(RESPONSE_FIELDS[0], this@AsMaintenanceLog.__typename)
        // The cast is required because writeCustom takes a CustomTypeField. It holds only because
        // index 1 is built with forCustomType; pointing it at a plain field would throw
        // ClassCastException.
        writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, this@AsMaintenanceLog.id)
        // deletedAt may be null; a null is written for a record that has not been deleted.
        writer.writeCustom(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField, this@AsMaintenanceLog.deletedAt)
        writer.writeCustom(RESPONSE_FIELDS[3] as ResponseField.CustomTypeField, this@AsMaintenanceLog.userId)
        writer.writeCustom(RESPONSE_FIELDS[4] as ResponseField.CustomTypeField, this@AsMaintenanceLog.yachtId)
        writer.writeString(RESPONSE_FIELDS[5], this@AsMaintenanceLog.place)
        writer.writeCustom(RESPONSE_FIELDS[6] as ResponseField.CustomTypeField, this@AsMaintenanceLog.date)
        writer.writeInt(RESPONSE_FIELDS[7], this@AsMaintenanceLog.dateOffset)
        writer.writeInt(RESPONSE_FIELDS[8], this@AsMaintenanceLog.engineHours)
        writer.writeInt(RESPONSE_FIELDS[9], this@AsMaintenanceLog.fuelLevel)
        writer.writeDouble(RESPONSE_FIELDS[10], this@AsMaintenanceLog.fuelAdded)
        writer.writeBoolean(RESPONSE_FIELDS[11], this@AsMaintenanceLog.fuelAdditive)
        writer.writeBoolean(RESPONSE_FIELDS[12], this@AsMaintenanceLog.fuelFilterCheck)
        writer.writeBoolean(RESPONSE_FIELDS[13], this@AsMaintenanceLog.fuelFilterChanged)
        writer.writeInt(RESPONSE_FIELDS[14], this@AsMaintenanceLog.oilLevel)
        writer.writeDouble(RESPONSE_FIELDS[15], this@AsMaintenanceLog.oilAdded)
        writer.writeBoolean(RESPONSE_FIELDS[16], this@AsMaintenanceLog.oilChange)
        writer.writeBoolean(RESPONSE_FIELDS[17], this@AsMaintenanceLog.oilFilterChange)
        writer.writeInt(RESPONSE_FIELDS[18], this@AsMaintenanceLog.transmissionFluidLevel)
        writer.writeDouble(RESPONSE_FIELDS[19], this@AsMaintenanceLog.transmissionFluidAdded)
        writer.writeInt(RESPONSE_FIELDS[20], this@AsMaintenanceLog.bilgeWaterLevel)
        writer.writeBoolean(RESPONSE_FIELDS[21], this@AsMaintenanceLog.bilgeWaterPumped)
        writer.writeInt(RESPONSE_FIELDS[22], this@AsMaintenanceLog.holdingTankLevel)
        writer.writeBoolean(RESPONSE_FIELDS[23], this@AsMaintenanceLog.holdingTankPumped)
        writer.writeBoolean(RESPONSE_FIELDS[24], this@AsMaintenanceLog.holdingTankAdditive)
        writer.writeInt(RESPONSE_FIELDS[25], this@AsMaintenanceLog.freshWaterTank1)
        writer.writeInt(RESPONSE_FIELDS[26], this@AsMaintenanceLog.freshWaterTank2)
        writer.writeBoolean(RESPONSE_FIELDS[27], this@AsMaintenanceLog.freshWaterAdded)
        writer.writeBoolean(RESPONSE_FIELDS[28], this@AsMaintenanceLog.stuffingBoxChecked)
        writer.writeInt(RESPONSE_FIELDS[29], this@AsMaintenanceLog.stuffingBoxDrips)
        writer.writeInt(RESPONSE_FIELDS[30], this@AsMaintenanceLog.coolantLevel)
        writer.writeBoolean(RESPONSE_FIELDS[31], this@AsMaintenanceLog.coolantAdded)
        writer.writeBoolean(RESPONSE_FIELDS[32], this@AsMaintenanceLog.impellerChecked)
        writer.writeBoolean(RESPONSE_FIELDS[33], this@AsMaintenanceLog.racorFilterChecked)
        writer.writeBoolean(RESPONSE_FIELDS[34], this@AsMaintenanceLog.epirbTest)
        writer.writeString(RESPONSE_FIELDS[35], this@AsMaintenanceLog.other)
        writer.writeString(RESPONSE_FIELDS[36], this@AsMaintenanceLog.notes)
        writer.writeCustom(RESPONSE_FIELDS[37] as ResponseField.CustomTypeField, this@AsMaintenanceLog.createdAt)
        writer.writeCustom(RESPONSE_FIELDS[38] as ResponseField.CustomTypeField, this@AsMaintenanceLog.updatedAt)
      }
    }

    /**
     * Field definitions shared by every AsMaintenanceLog instance. Both invoke and the marshaller
     * address them by position.
     */
    companion object {
      /**
       * Thirty-nine entries. The boolean argument after the arguments map is the optional flag:
       * true only for deletedAt, false for all the rest. Custom entries name the CustomType whose
       * adapter converts them (ID, INSTANT or UUID).
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
        ResponseField.forCustomType("deletedAt", "deletedAt", null, true, CustomType.INSTANT, null),
        ResponseField.forCustomType("userId", "userId", null, false, CustomType.UUID,
            null),
        ResponseField.forCustomType("yachtId", "yachtId", null, false, CustomType.UUID, null),
        ResponseField.forString("place", "place", null, false, null),
        ResponseField.forCustomType("date", "date", null, false, CustomType.INSTANT,
            null),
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
        ResponseField.forDouble("transmissionFluidAdded", "transmissionFluidAdded", null, false,
            null),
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
        ResponseField.forCustomType("updatedAt", "updatedAt", null, false, CustomType.INSTANT, null)
      )

      /**
       * Reads each field in array order and builds the data class. Each !! turns a missing or null
       * required value into a NullPointerException, so one malformed record fails the whole parse
       * rather than producing a partial object.
       */
      operator fun invoke(reader: ResponseReader): AsMaintenanceLog {
        // The fragment reader works on the same node object as its parent Node, so __typename, id
        // and deletedAt are also found here, even though the query selects id and deletedAt at
        // node level rather than inside the fragment.
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val id = reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
        // No !! here, because deletedAt is the one optional field and a null simply stays null.
        val deletedAt = reader.readCustomType<Date>(RESPONSE_FIELDS[2] as
            ResponseField.CustomTypeField)
        val userId = reader.readCustomType<UUID>(RESPONSE_FIELDS[3] as
            ResponseField.CustomTypeField)!!
        val yachtId = reader.readCustomType<UUID>(RESPONSE_FIELDS[4] as
            ResponseField.CustomTypeField)!!
        val place = reader.readString(RESPONSE_FIELDS[5])!!
        val date = reader.readCustomType<Date>(RESPONSE_FIELDS[6] as ResponseField.CustomTypeField)!!
        val dateOffset = reader.readInt(RESPONSE_FIELDS[7])!!
        val engineHours = reader.readInt(RESPONSE_FIELDS[8])!!
        val fuelLevel = reader.readInt(RESPONSE_FIELDS[9])!!
        val fuelAdded = reader.readDouble(RESPONSE_FIELDS[10])!!
        val fuelAdditive = reader.readBoolean(RESPONSE_FIELDS[11])!!
        val fuelFilterCheck = reader.readBoolean(RESPONSE_FIELDS[12])!!
        val fuelFilterChanged = reader.readBoolean(RESPONSE_FIELDS[13])!!
        val oilLevel = reader.readInt(RESPONSE_FIELDS[14])!!
        val oilAdded = reader.readDouble(RESPONSE_FIELDS[15])!!
        val oilChange = reader.readBoolean(RESPONSE_FIELDS[16])!!
        val oilFilterChange = reader.readBoolean(RESPONSE_FIELDS[17])!!
        val transmissionFluidLevel = reader.readInt(RESPONSE_FIELDS[18])!!
        val transmissionFluidAdded = reader.readDouble(RESPONSE_FIELDS[19])!!
        val bilgeWaterLevel = reader.readInt(RESPONSE_FIELDS[20])!!
        val bilgeWaterPumped = reader.readBoolean(RESPONSE_FIELDS[21])!!
        val holdingTankLevel = reader.readInt(RESPONSE_FIELDS[22])!!
        val holdingTankPumped = reader.readBoolean(RESPONSE_FIELDS[23])!!
        val holdingTankAdditive = reader.readBoolean(RESPONSE_FIELDS[24])!!
        val freshWaterTank1 = reader.readInt(RESPONSE_FIELDS[25])!!
        val freshWaterTank2 = reader.readInt(RESPONSE_FIELDS[26])!!
        val freshWaterAdded = reader.readBoolean(RESPONSE_FIELDS[27])!!
        val stuffingBoxChecked = reader.readBoolean(RESPONSE_FIELDS[28])!!
        val stuffingBoxDrips = reader.readInt(RESPONSE_FIELDS[29])!!
        val coolantLevel = reader.readInt(RESPONSE_FIELDS[30])!!
        val coolantAdded = reader.readBoolean(RESPONSE_FIELDS[31])!!
        val impellerChecked = reader.readBoolean(RESPONSE_FIELDS[32])!!
        val racorFilterChecked = reader.readBoolean(RESPONSE_FIELDS[33])!!
        val epirbTest = reader.readBoolean(RESPONSE_FIELDS[34])!!
        val other = reader.readString(RESPONSE_FIELDS[35])!!
        val notes = reader.readString(RESPONSE_FIELDS[36])!!
        val createdAt = reader.readCustomType<Date>(RESPONSE_FIELDS[37] as
            ResponseField.CustomTypeField)!!
        val updatedAt = reader.readCustomType<Date>(RESPONSE_FIELDS[38] as
            ResponseField.CustomTypeField)!!
        // Named arguments keep this call correct even if the constructor's property order changes.
        // Only the RESPONSE_FIELDS indices above depend on order.
        return AsMaintenanceLog(
          __typename = __typename,
          id = id,
          deletedAt = deletedAt,
          userId = userId,
          yachtId = yachtId,
          place = place,
          date = date,
          dateOffset = dateOffset,
          engineHours = engineHours,
          fuelLevel = fuelLevel,
          fuelAdded = fuelAdded,
          fuelAdditive = fuelAdditive,
          fuelFilterCheck = fuelFilterCheck,
          fuelFilterChanged = fuelFilterChanged,
          oilLevel = oilLevel,
          oilAdded = oilAdded,
          oilChange = oilChange,
          oilFilterChange = oilFilterChange,
          transmissionFluidLevel = transmissionFluidLevel,
          transmissionFluidAdded = transmissionFluidAdded,
          bilgeWaterLevel = bilgeWaterLevel,
          bilgeWaterPumped = bilgeWaterPumped,
          holdingTankLevel = holdingTankLevel,
          holdingTankPumped = holdingTankPumped,
          holdingTankAdditive = holdingTankAdditive,
          freshWaterTank1 = freshWaterTank1,
          freshWaterTank2 = freshWaterTank2,
          freshWaterAdded = freshWaterAdded,
          stuffingBoxChecked = stuffingBoxChecked,
          stuffingBoxDrips = stuffingBoxDrips,
          coolantLevel = coolantLevel,
          coolantAdded = coolantAdded,
          impellerChecked = impellerChecked,
          racorFilterChecked = racorFilterChecked,
          epirbTest = epirbTest,
          other = other,
          notes = notes,
          createdAt = createdAt,
          updatedAt = updatedAt
        )
      }

      /**
       * Wraps invoke as a ResponseFieldMapper for callers that need the mapper form instead of
       * calling the companion directly.
       */
      fun Mapper(): ResponseFieldMapper<AsMaintenanceLog> = ResponseFieldMapper { invoke(it) }
    }
  }

  /**
   * A list element in its general node form: __typename, id and deletedAt are always read.
   * asMaintenanceLog carries the full record only when the node's type matches the fragment's type
   * condition, and is null otherwise.
   */
  data class Node(
    val __typename: String = "Node",
    val id: String,
    val deletedAt: Date?,
    val asMaintenanceLog: AsMaintenanceLog?
  ) {
    /**
     * Writes the common fields, then hands off to the fragment's own marshaller if one was read.
     */
    fun marshaller(): ResponseFieldMarshaller = object: ResponseFieldMarshaller {
      override fun marshal(writer: ResponseWriter) {
        writer.writeString(RESPONSE_FIELDS[0], this@Node.__typename)
        writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, this@Node.id)
        writer.writeCustom(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField, this@Node.deletedAt)
        // A node without the fragment passes null to writeFragment, so only the three common
        // fields are written for it.
        val fragmentMarshaller_asMaintenanceLog = if (asMaintenanceLog != null) {
          asMaintenanceLog.marshaller()
        } else {
          null
        }
        // The fragment's marshaller writes to the same writer, so its fields land in the same node
        // object instead of a nested one.
        writer.writeFragment(fragmentMarshaller_asMaintenanceLog)
      }
    }

    companion object {
      /**
       * The fourth entry is a fragment field keyed on __typename with a type condition of
       * "MaintenanceLog". readFragment uses that condition to decide whether AsMaintenanceLog is
       * built for a given node.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
        ResponseField.forCustomType("deletedAt", "deletedAt", null, true, CustomType.INSTANT, null),
        ResponseField.forFragment("__typename", "__typename",
          listOf(ResponseField.Condition.typeCondition(arrayOf("MaintenanceLog")))))

      /**
       * Reads the common fields first, then tries the fragment. A node of another type still
       * parses, just with asMaintenanceLog set to null.
       */
      operator fun invoke(reader: ResponseReader): Node {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val id = reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
        val deletedAt = reader.readCustomType<Date>(RESPONSE_FIELDS[2] as
            ResponseField.CustomTypeField)
        // The lambda's reader parameter shadows the outer one, and AsMaintenanceLog's companion
        // invoke reads the fragment fields through it.
        val asMaintenanceLog = reader.readFragment<AsMaintenanceLog>(RESPONSE_FIELDS[3]) { reader ->
          AsMaintenanceLog(reader)
        }
        return Node(
          __typename = __typename,
          id = id,
          deletedAt = deletedAt,
          asMaintenanceLog = asMaintenanceLog
        )
      }

      /**
       * Mapper form of invoke, following the same pattern as AsMaintenanceLog.Mapper.
       */
      fun Mapper(): ResponseFieldMapper<Node> = ResponseFieldMapper { invoke(it) }
    }
  }

  /**
   * The connection object under the "result" alias: the page of nodes plus totalCount. totalCount
   * is read as a separate field, so it need not equal nodes.size.
   */
  data class Result(
    val __typename: String = "CommonConnection",
    val nodes: List<Node>,
    val totalCount: Int
  ) {
    /**
     * Writes __typename, then each node through its own marshaller, then totalCount, in
     * RESPONSE_FIELDS order.
     */
    fun marshaller(): ResponseFieldMarshaller = object: ResponseFieldMarshaller {
      override fun marshal(writer: ResponseWriter) {
        writer.writeString(RESPONSE_FIELDS[0], this@Result.__typename)
        // value is the nodes list passed in; the safe call only matters for writeList's nullable
        // signature, since nodes itself is non-null.
        writer.writeList(RESPONSE_FIELDS[1], this@Result.nodes) { value, listItemWriter ->
          value?.forEach { value ->
            listItemWriter.writeObject(value.marshaller())
          }
        }
        writer.writeInt(RESPONSE_FIELDS[2], this@Result.totalCount)
      }
    }

    companion object {
      /**
       * Both nodes and totalCount are declared required, which the !! in invoke enforces.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forList("nodes", "nodes", null, false, null),
        ResponseField.forInt("totalCount", "totalCount", null, false, null)
      )

      /**
       * Builds the page from the reader: a null list, or a null element inside it, throws
       * NullPointerException instead of being skipped.
       */
      operator fun invoke(reader: ResponseReader): Result {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        // Each list item is read as a nested object and turned into a Node by Node's companion
        // invoke. An empty list gives an empty nodes list, not an error.
        val nodes = reader.readList<Node>(RESPONSE_FIELDS[1]) { reader ->
          reader.readObject<Node> { reader ->
            Node(reader)
          }
        }!!
        val totalCount = reader.readInt(RESPONSE_FIELDS[2])!!
        // The list reader yields nullable elements; mapping with !! converts it to List<Node> and
        // throws on the first null item.
        return Result(
          __typename = __typename,
          nodes = nodes.map { it!! },
          totalCount = totalCount
        )
      }

      /**
       * Mapper form of invoke for the connection type.
       */
      fun Mapper(): ResponseFieldMapper<Result> = ResponseFieldMapper { invoke(it) }
    }
  }

  /**
   * Root of the parsed response. It holds only the aliased result field, which the query declares
   * as non-null.
   */
  data class Data(
    val result: Result
  ) : Operation.Data {
    /**
     * Starts write-back from the root; the call cascades through Result, every Node and any
     * AsMaintenanceLog fragments.
     */
    override fun marshaller(): ResponseFieldMarshaller = object: ResponseFieldMarshaller {
      override fun marshal(writer: ResponseWriter) {
        writer.writeObject(RESPONSE_FIELDS[0], this@Data.result.marshaller())
      }
    }

    companion object {
      /**
       * The response name is "result" but the field name is "list", mirroring the alias in
       * QUERY_DOCUMENT. The arguments map repeats the query's arguments, with each value naming a
       * variable so it can be filled from the operation's variables. The "type" argument is a
       * literal, not a variable.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forObject("result", "list", mapOf<String, Any>(
          "type" to "MaintenanceLog",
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
       * Reads the single root object; a null result fails with NullPointerException, so callers
       * never see a Data without a Result.
       */
      operator fun invoke(reader: ResponseReader): Data {
        // Result's companion invoke does the nested work of reading the node list and totalCount.
        val result = reader.readObject<Result>(RESPONSE_FIELDS[0]) { reader ->
          Result(reader)
        }!!
        return Data(
          result = result
        )
      }

      /**
       * Mapper form of invoke; responseFieldMapper above builds Data in the same way through
       * Data(it).
       */
      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { invoke(it) }
    }
  }

  /**
   * Constants shared by every instance of the query.
   */
  companion object {
    /**
     * Fixed operation identifier returned by operationId() and handed to the request composer.
     */
    const val OPERATION_ID: String =
        "057a25dcd0ad2e3136cf0d9749cd71fd309558ac8d2bdbd93be6ffc9326012d8"

    /**
     * Built once when the companion is initialized. trimMargin strips everything up to each "|"
     * margin, and ${'$'} emits a literal dollar sign inside the raw string, producing variable
     * names like $search. The document declares direction with a default of ASC, applied whenever
     * the direction input is absent. The fragment selects every AsMaintenanceLog field except id
     * and deletedAt, which sit at node level.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
          """
          |query ListMaintenanceLogs(${'$'}search: String, ${'$'}skip: Int, ${'$'}limit: Int, ${'$'}sortBy: String, ${'$'}direction: SortOrder = ASC, ${'$'}includingDeleted: Boolean, ${'$'}includingAllOwners: Boolean, ${'$'}ownerId: UUID) {
          |  result: list(type: MaintenanceLog, search: ${'$'}search, skip: ${'$'}skip, limit: ${'$'}limit, sortBy: ${'$'}sortBy, direction: ${'$'}direction, includingDeleted: ${'$'}includingDeleted, includingAllOwners: ${'$'}includingAllOwners, ownerId: ${'$'}ownerId) {
          |    __typename
          |    nodes {
          |      __typename
          |      id
          |      ... on MaintenanceLog {
          |        userId
          |        yachtId
          |        place
          |        date
          |        dateOffset
          |        engineHours
          |        fuelLevel
          |        fuelAdded
          |        fuelAdditive
          |        fuelFilterCheck
          |        fuelFilterChanged
          |        oilLevel
          |        oilAdded
          |        oilChange
          |        oilFilterChange
          |        transmissionFluidLevel
          |        transmissionFluidAdded
          |        bilgeWaterLevel
          |        bilgeWaterPumped
          |        holdingTankLevel
          |        holdingTankPumped
          |        holdingTankAdditive
          |        freshWaterTank1
          |        freshWaterTank2
          |        freshWaterAdded
          |        stuffingBoxChecked
          |        stuffingBoxDrips
          |        coolantLevel
          |        coolantAdded
          |        impellerChecked
          |        racorFilterChecked
          |        epirbTest
          |        other
          |        notes
          |        createdAt
          |        updatedAt
          |      }
          |      deletedAt
          |    }
          |    totalCount
          |  }
          |}
          """.trimMargin()
        )

    /**
     * The name returned here must match the operation name written in QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object: OperationName {
      override fun name(): String = "ListMaintenanceLogs"
    }
  }
}
