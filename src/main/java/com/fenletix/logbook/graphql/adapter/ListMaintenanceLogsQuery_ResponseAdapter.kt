/*
 * Converts the JSON response of the maintenance-log listing query to and from
 * ListMaintenanceLogsQuery model objects, with one nested adapter per level of the response. Data
 * reads the top-level result field through Result, which reads a list of Node items and an integer
 * totalCount. Each Node reads its type name and id and, when the type name matches MaintenanceLog,
 * reads the same JSON object a second time through OnMaintenanceLog for the log's own fields.
 * Custom scalars (ID, UUID, Instant) go through whatever adapters the caller registered in
 * CustomScalarAdapters, and each toJson writes fields in the same order as its RESPONSE_NAMES
 * list.
 */
package com.fenletix.logbook.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.DoubleAdapter
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.possibleTypes
import com.fenletix.logbook.graphql.ListMaintenanceLogsQuery
import com.fenletix.logbook.graphql.type.GraphQLID
import com.fenletix.logbook.graphql.type.Instant
import java.util.Date
import java.util.UUID

/**
 * Holds no mutable state; every nested adapter is a singleton object with an immutable name list,
 * so the same instances serve every parse and write.
 */
public object ListMaintenanceLogsQuery_ResponseAdapter {
  /**
   * Root adapter; it reads and writes only the names inside the root object, while the nested
   * result object is opened and closed by the obj() wrapper around Result.
   */
  public object Data : Adapter<ListMaintenanceLogsQuery.Data> {
    /**
     * A name's index in this list is what selectName returns and what the when branch below
     * matches, so the list and the branches must change together.
     */
    public val RESPONSE_NAMES: List<String> = listOf("result")

    /**
     * Loops over the object's names; if result appears twice, the last value read wins, and if it
     * never appears the !! below throws NullPointerException.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ListMaintenanceLogsQuery.Data {
      var _result: ListMaintenanceLogsQuery.Result? = null
      while (true) {
        // selectName yields the index of the next listed name; any other value, such as -1 once no
        // listed name remains, reaches else and ends the loop.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _result = Result.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return ListMaintenanceLogsQuery.Data(
        result = _result!!
      )
    }

    /**
     * Writes only the name and the nested object; the braces of the root object itself are left to
     * the caller of this method.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: ListMaintenanceLogsQuery.Data
    ) {
      writer.name("result")
      // obj() emits beginObject and endObject around Result.toJson, which itself writes only names
      // and values.
      Result.obj().toJson(writer, customScalarAdapters, value.result)
    }
  }

  /**
   * Adapter for the result object, holding the node list and the total count, both of which are
   * required.
   */
  public object Result : Adapter<ListMaintenanceLogsQuery.Result> {
    public val RESPONSE_NAMES: List<String> = listOf("nodes", "totalCount")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ListMaintenanceLogsQuery.Result {
      var _nodes: List<ListMaintenanceLogsQuery.Node>? = null
      var _totalCount: Int? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // list() reads a JSON array element by element, and obj(true) buffers each element first
          // so that Node.fromJson can call reader.rewind() and read the same object twice; that
          // rewind needs a reader that can go back.
          0 -> _nodes = Node.obj(true).list().fromJson(reader, customScalarAdapters)
          // IntAdapter is not wrapped in nullable(), so a JSON null for totalCount is not
          // accepted; the count is also never compared with the size of nodes.
          1 -> _totalCount = IntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Both fields are required: if either name never appeared in the object, its !! throws
      // NullPointerException instead of building a partial Result.
      return ListMaintenanceLogsQuery.Result(
        nodes = _nodes!!,
        totalCount = _totalCount!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: ListMaintenanceLogsQuery.Result
    ) {
      writer.name("nodes")
      // Uses the same obj(true).list() wrapping as fromJson, so every node is written as its own
      // JSON object inside an array.
      Node.obj(true).list().toJson(writer, customScalarAdapters, value.nodes)
      writer.name("totalCount")
      IntAdapter.toJson(writer, customScalarAdapters, value.totalCount)
    }
  }

  /**
   * Adapter for one list element; it handles the type name and id itself and hands the
   * MaintenanceLog-specific fields to OnMaintenanceLog.
   */
  public object Node : Adapter<ListMaintenanceLogsQuery.Node> {
    /**
     * The first pass matches only these two names; the log fields are passed over here and picked
     * up in the second pass after the rewind.
     */
    public val RESPONSE_NAMES: List<String> = listOf("__typename", "id")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ListMaintenanceLogsQuery.Node {
      var __typename: String? = null
      var id: UUID? = null
      // Stays null for any __typename that does not match MaintenanceLog, so callers must treat
      // the fragment as optional.
      var onMaintenanceLog: ListMaintenanceLogsQuery.OnMaintenanceLog? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          // id goes through the adapter registered for the GraphQL ID scalar, which must produce a
          // java.util.UUID; the log fields below use the separate UUID scalar type instead.
          1 -> id = customScalarAdapters.responseAdapterFor<UUID>(GraphQLID.type).fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }

      // The fragment decision below needs the type name, so a missing __typename fails here with
      // IllegalStateException and this message.
      check(__typename != null) {
        "__typename was not found"
      }

      // Re-read the same object as a MaintenanceLog fragment when the type matches
      if (possibleTypes("MaintenanceLog").evaluate(customScalarAdapters.adapterContext.variables(),
          __typename, customScalarAdapters.adapterContext, null)) {
        // Moves the buffered reader back to the start of this node's object, and OnMaintenanceLog
        // then scans all of its names again, passing over __typename and id. Example: an element
        // whose __typename is MaintenanceLog is read twice and gets a fragment, while an element
        // of any other type is read once and its onMaintenanceLog stays null.
        reader.rewind()
        onMaintenanceLog = OnMaintenanceLog.fromJson(reader, customScalarAdapters)
      }
      // id is required for every node, so a node without it throws NullPointerException here even
      // when the type matched.
      return ListMaintenanceLogsQuery.Node(
        __typename = __typename!!,
        id = id!!,
        onMaintenanceLog = onMaintenanceLog
      )
    }

    /**
     * Writes __typename and id, then, if present, the fragment's fields straight into the same
     * JSON object with no nested name, mirroring how fromJson reads both passes from one object.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: ListMaintenanceLogsQuery.Node
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("id")
      customScalarAdapters.responseAdapterFor<UUID>(GraphQLID.type).toJson(writer, customScalarAdapters,
          value.id)
      // A null fragment writes nothing more, so the output object then holds only __typename and
      // id.
      value.onMaintenanceLog?.let {
        OnMaintenanceLog.toJson(writer, customScalarAdapters, it)
      }
    }
  }

  /**
   * Adapter for the MaintenanceLog fragment; it reads from and writes into the node's own object,
   * never a nested one.
   */
  public object OnMaintenanceLog : Adapter<ListMaintenanceLogsQuery.OnMaintenanceLog> {
    /**
     * Each name's position is its branch number in fromJson below (0 is originId, 37 is
     * deletedAt), so inserting a name shifts every later branch.
     */
    public val RESPONSE_NAMES: List<String> = listOf("originId", "userId", "yachtId", "place",
        "date", "dateOffset", "engineHours", "fuelLevel", "fuelAdded", "fuelAdditive",
        "fuelFilterCheck", "fuelFilterChanged", "oilLevel", "oilAdded", "oilChange",
        "oilFilterChange", "transmissionFluidLevel", "transmissionFluidAdded", "bilgeWaterLevel",
        "bilgeWaterPumped", "holdingTankLevel", "holdingTankPumped", "holdingTankAdditive",
        "freshWaterTank1", "freshWaterTank2", "freshWaterAdded", "stuffingBoxChecked",
        "stuffingBoxDrips", "coolantLevel", "coolantAdded", "impellerChecked", "racorFilterChecked",
        "epirbTest", "other", "notes", "createdAt", "updatedAt", "deletedAt")

    /**
     * Collects each field into a nullable local and builds the model once the object's names run
     * out; a repeated name keeps the last value read.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ListMaintenanceLogsQuery.OnMaintenanceLog {
      // originId and deletedAt are the only locals allowed to stay null in the result; every other
      // local passes through !! when the model is built.
      var _originId: UUID? = null
      var _userId: UUID? = null
      var _yachtId: UUID? = null
      var _place: String? = null
      var _date: Date? = null
      var _dateOffset: Int? = null
      var _engineHours: Int? = null
      var _fuelLevel: Int? = null
      var _fuelAdded: Double? = null
      var _fuelAdditive: Boolean? = null
      var _fuelFilterCheck: Boolean? = null
      var _fuelFilterChanged: Boolean? = null
      var _oilLevel: Int? = null
      var _oilAdded: Double? = null
      var _oilChange: Boolean? = null
      var _oilFilterChange: Boolean? = null
      var _transmissionFluidLevel: Int? = null
      var _transmissionFluidAdded: Double? = null
      var _bilgeWaterLevel: Int? = null
      var _bilgeWaterPumped: Boolean? = null
      var _holdingTankLevel: Int? = null
      var _holdingTankPumped: Boolean? = null
      var _holdingTankAdditive: Boolean? = null
      var _freshWaterTank1: Int? = null
      var _freshWaterTank2: Int? = null
      var _freshWaterAdded: Boolean? = null
      var _stuffingBoxChecked: Boolean? = null
      var _stuffingBoxDrips: Int? = null
      var _coolantLevel: Int? = null
      var _coolantAdded: Boolean? = null
      var _impellerChecked: Boolean? = null
      var _racorFilterChecked: Boolean? = null
      var _epirbTest: Boolean? = null
      var _other: String? = null
      var _notes: String? = null
      var _createdAt: Date? = null
      var _updatedAt: Date? = null
      var _deletedAt: Date? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // nullable() turns a JSON null into null, so originId ends up null whether the name is
          // absent or explicitly null.
          0 -> _originId = customScalarAdapters.responseAdapterFor<UUID>(com.fenletix.logbook.graphql.type.UUID.type).nullable().fromJson(reader, customScalarAdapters)
          1 -> _userId = customScalarAdapters.responseAdapterFor<UUID>(com.fenletix.logbook.graphql.type.UUID.type).fromJson(reader,
              customScalarAdapters)
          2 -> _yachtId = customScalarAdapters.responseAdapterFor<UUID>(com.fenletix.logbook.graphql.type.UUID.type).fromJson(reader,
              customScalarAdapters)
          3 -> _place = StringAdapter.fromJson(reader, customScalarAdapters)
          // date, createdAt, updatedAt and deletedAt all go through the adapter registered for the
          // Instant scalar, which must yield a java.util.Date.
          4 -> _date = customScalarAdapters.responseAdapterFor<Date>(Instant.type).fromJson(reader,
              customScalarAdapters)
          5 -> _dateOffset = IntAdapter.fromJson(reader, customScalarAdapters)
          6 -> _engineHours = IntAdapter.fromJson(reader, customScalarAdapters)
          7 -> _fuelLevel = IntAdapter.fromJson(reader, customScalarAdapters)
          // The added amounts for fuel, oil and transmission fluid are read as Double, while their
          // matching levels are read as Int.
          8 -> _fuelAdded = DoubleAdapter.fromJson(reader, customScalarAdapters)
          9 -> _fuelAdditive = BooleanAdapter.fromJson(reader, customScalarAdapters)
          10 -> _fuelFilterCheck = BooleanAdapter.fromJson(reader, customScalarAdapters)
          11 -> _fuelFilterChanged = BooleanAdapter.fromJson(reader, customScalarAdapters)
          12 -> _oilLevel = IntAdapter.fromJson(reader, customScalarAdapters)
          13 -> _oilAdded = DoubleAdapter.fromJson(reader, customScalarAdapters)
          14 -> _oilChange = BooleanAdapter.fromJson(reader, customScalarAdapters)
          15 -> _oilFilterChange = BooleanAdapter.fromJson(reader, customScalarAdapters)
          16 -> _transmissionFluidLevel = IntAdapter.fromJson(reader, customScalarAdapters)
          17 -> _transmissionFluidAdded = DoubleAdapter.fromJson(reader, customScalarAdapters)
          18 -> _bilgeWaterLevel = IntAdapter.fromJson(reader, customScalarAdapters)
          19 -> _bilgeWaterPumped = BooleanAdapter.fromJson(reader, customScalarAdapters)
          20 -> _holdingTankLevel = IntAdapter.fromJson(reader, customScalarAdapters)
          21 -> _holdingTankPumped = BooleanAdapter.fromJson(reader, customScalarAdapters)
          22 -> _holdingTankAdditive = BooleanAdapter.fromJson(reader, customScalarAdapters)
          23 -> _freshWaterTank1 = IntAdapter.fromJson(reader, customScalarAdapters)
          24 -> _freshWaterTank2 = IntAdapter.fromJson(reader, customScalarAdapters)
          25 -> _freshWaterAdded = BooleanAdapter.fromJson(reader, customScalarAdapters)
          26 -> _stuffingBoxChecked = BooleanAdapter.fromJson(reader, customScalarAdapters)
          27 -> _stuffingBoxDrips = IntAdapter.fromJson(reader, customScalarAdapters)
          28 -> _coolantLevel = IntAdapter.fromJson(reader, customScalarAdapters)
          29 -> _coolantAdded = BooleanAdapter.fromJson(reader, customScalarAdapters)
          30 -> _impellerChecked = BooleanAdapter.fromJson(reader, customScalarAdapters)
          31 -> _racorFilterChecked = BooleanAdapter.fromJson(reader, customScalarAdapters)
          32 -> _epirbTest = BooleanAdapter.fromJson(reader, customScalarAdapters)
          33 -> _other = StringAdapter.fromJson(reader, customScalarAdapters)
          34 -> _notes = StringAdapter.fromJson(reader, customScalarAdapters)
          35 -> _createdAt = customScalarAdapters.responseAdapterFor<Date>(Instant.type).fromJson(reader,
              customScalarAdapters)
          36 -> _updatedAt = customScalarAdapters.responseAdapterFor<Date>(Instant.type).fromJson(reader,
              customScalarAdapters)
          // Besides originId, this is the only field read with nullable(), so the model keeps
          // deletedAt null when the response has none.
          37 -> _deletedAt = customScalarAdapters.responseAdapterFor<Date>(Instant.type).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Any required field that never appeared throws NullPointerException at its !! here; other
      // and notes are non-null Strings as well, so an absent one also fails.
      return ListMaintenanceLogsQuery.OnMaintenanceLog(
        originId = _originId,
        userId = _userId!!,
        yachtId = _yachtId!!,
        place = _place!!,
        date = _date!!,
        dateOffset = _dateOffset!!,
        engineHours = _engineHours!!,
        fuelLevel = _fuelLevel!!,
        fuelAdded = _fuelAdded!!,
        fuelAdditive = _fuelAdditive!!,
        fuelFilterCheck = _fuelFilterCheck!!,
        fuelFilterChanged = _fuelFilterChanged!!,
        oilLevel = _oilLevel!!,
        oilAdded = _oilAdded!!,
        oilChange = _oilChange!!,
        oilFilterChange = _oilFilterChange!!,
        transmissionFluidLevel = _transmissionFluidLevel!!,
        transmissionFluidAdded = _transmissionFluidAdded!!,
        bilgeWaterLevel = _bilgeWaterLevel!!,
        bilgeWaterPumped = _bilgeWaterPumped!!,
        holdingTankLevel = _holdingTankLevel!!,
        holdingTankPumped = _holdingTankPumped!!,
        holdingTankAdditive = _holdingTankAdditive!!,
        freshWaterTank1 = _freshWaterTank1!!,
        freshWaterTank2 = _freshWaterTank2!!,
        freshWaterAdded = _freshWaterAdded!!,
        stuffingBoxChecked = _stuffingBoxChecked!!,
        stuffingBoxDrips = _stuffingBoxDrips!!,
        coolantLevel = _coolantLevel!!,
        coolantAdded = _coolantAdded!!,
        impellerChecked = _impellerChecked!!,
        racorFilterChecked = _racorFilterChecked!!,
        epirbTest = _epirbTest!!,
        other = _other!!,
        notes = _notes!!,
        createdAt = _createdAt!!,
        updatedAt = _updatedAt!!,
        deletedAt = _deletedAt
      )
    }

    /**
     * Writes all 38 names in list order with no beginObject or endObject, because these fields go
     * into the object that Node.toJson is already filling.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: ListMaintenanceLogsQuery.OnMaintenanceLog
    ) {
      // Because the name is always written first, a null originId is written as JSON null rather
      // than left out.
      writer.name("originId")
      customScalarAdapters.responseAdapterFor<UUID>(com.fenletix.logbook.graphql.type.UUID.type).nullable().toJson(writer, customScalarAdapters,
          value.originId)
      writer.name("userId")
      customScalarAdapters.responseAdapterFor<UUID>(com.fenletix.logbook.graphql.type.UUID.type).toJson(writer, customScalarAdapters,
          value.userId)
      writer.name("yachtId")
      customScalarAdapters.responseAdapterFor<UUID>(com.fenletix.logbook.graphql.type.UUID.type).toJson(writer, customScalarAdapters,
          value.yachtId)
      writer.name("place")
      StringAdapter.toJson(writer, customScalarAdapters, value.place)
      writer.name("date")
      customScalarAdapters.responseAdapterFor<Date>(Instant.type).toJson(writer, customScalarAdapters,
          value.date)
      writer.name("dateOffset")
      IntAdapter.toJson(writer, customScalarAdapters, value.dateOffset)
      writer.name("engineHours")
      IntAdapter.toJson(writer, customScalarAdapters, value.engineHours)
      writer.name("fuelLevel")
      IntAdapter.toJson(writer, customScalarAdapters, value.fuelLevel)
      writer.name("fuelAdded")
      DoubleAdapter.toJson(writer, customScalarAdapters, value.fuelAdded)
      writer.name("fuelAdditive")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.fuelAdditive)
      writer.name("fuelFilterCheck")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.fuelFilterCheck)
      writer.name("fuelFilterChanged")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.fuelFilterChanged)
      writer.name("oilLevel")
      IntAdapter.toJson(writer, customScalarAdapters, value.oilLevel)
      writer.name("oilAdded")
      DoubleAdapter.toJson(writer, customScalarAdapters, value.oilAdded)
      writer.name("oilChange")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.oilChange)
      writer.name("oilFilterChange")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.oilFilterChange)
      writer.name("transmissionFluidLevel")
      IntAdapter.toJson(writer, customScalarAdapters, value.transmissionFluidLevel)
      writer.name("transmissionFluidAdded")
      DoubleAdapter.toJson(writer, customScalarAdapters, value.transmissionFluidAdded)
      writer.name("bilgeWaterLevel")
      IntAdapter.toJson(writer, customScalarAdapters, value.bilgeWaterLevel)
      writer.name("bilgeWaterPumped")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.bilgeWaterPumped)
      writer.name("holdingTankLevel")
      IntAdapter.toJson(writer, customScalarAdapters, value.holdingTankLevel)
      writer.name("holdingTankPumped")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.holdingTankPumped)
      writer.name("holdingTankAdditive")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.holdingTankAdditive)
      writer.name("freshWaterTank1")
      IntAdapter.toJson(writer, customScalarAdapters, value.freshWaterTank1)
      writer.name("freshWaterTank2")
      IntAdapter.toJson(writer, customScalarAdapters, value.freshWaterTank2)
      writer.name("freshWaterAdded")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.freshWaterAdded)
      writer.name("stuffingBoxChecked")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.stuffingBoxChecked)
      writer.name("stuffingBoxDrips")
      IntAdapter.toJson(writer, customScalarAdapters, value.stuffingBoxDrips)
      writer.name("coolantLevel")
      IntAdapter.toJson(writer, customScalarAdapters, value.coolantLevel)
      writer.name("coolantAdded")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.coolantAdded)
      writer.name("impellerChecked")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.impellerChecked)
      writer.name("racorFilterChecked")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.racorFilterChecked)
      writer.name("epirbTest")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.epirbTest)
      writer.name("other")
      StringAdapter.toJson(writer, customScalarAdapters, value.other)
      writer.name("notes")
      StringAdapter.toJson(writer, customScalarAdapters, value.notes)
      writer.name("createdAt")
      customScalarAdapters.responseAdapterFor<Date>(Instant.type).toJson(writer, customScalarAdapters,
          value.createdAt)
      writer.name("updatedAt")
      customScalarAdapters.responseAdapterFor<Date>(Instant.type).toJson(writer, customScalarAdapters,
          value.updatedAt)
      // Like originId, a null deletedAt is written as an explicit JSON null through the nullable()
      // wrapper.
      writer.name("deletedAt")
      customScalarAdapters.responseAdapterFor<Date>(Instant.type).nullable().toJson(writer, customScalarAdapters,
          value.deletedAt)
    }
  }
}
