/*
 * Converts the JSON response of FetchNewMaintenanceLogsQuery into its Kotlin model objects and
 * writes those objects back to JSON, with one adapter object for each level of the response. Data
 * reads the top-level result, Result reads the nodes list and totalCount, Node reads each
 * element's __typename and id, and OnMaintenanceLog reads the log fields when the typename
 * matches. Each fromJson loops on reader.selectName over its own RESPONSE_NAMES, so every branch
 * index must equal that name's position in the list. Node needs Result to wrap it in a buffered
 * object adapter, because it rewinds the reader to read the same JSON object twice.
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
import com.fenletix.logbook.graphql.FetchNewMaintenanceLogsQuery
import com.fenletix.logbook.graphql.type.GraphQLID
import com.fenletix.logbook.graphql.type.Instant
import java.util.Date
import java.util.UUID

/**
 * Groups the adapters for this query; the nested objects hold no mutable fields, only their
 * constant name lists.
 */
public object FetchNewMaintenanceLogsQuery_ResponseAdapter {
  public object Data : Adapter<FetchNewMaintenanceLogsQuery.Data> {
    /**
     * The index returned by selectName for "result" is 0, which the when branch below relies on.
     */
    public val RESPONSE_NAMES: List<String> = listOf("result")

    /**
     * Reads the fields of an object whose braces are handled by the caller, stopping once
     * selectName reports no further listed name.
     */
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FetchNewMaintenanceLogsQuery.Data {
      var result: FetchNewMaintenanceLogsQuery.Result? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj() opens and closes the nested result object, and nullable() turns a JSON null into
          // a null result; a missing "result" key also leaves result null without raising an
          // error, unlike the required fields further down.
          0 -> result = Result.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return FetchNewMaintenanceLogsQuery.Data(
        result = result
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: FetchNewMaintenanceLogsQuery.Data,
    ) {
      // The key is always written, so a null result becomes an explicit JSON null rather than an
      // omitted key.
      writer.name("result")
      Result.obj().nullable().toJson(writer, customScalarAdapters, value.result)
    }
  }

  public object Node : Adapter<FetchNewMaintenanceLogsQuery.Node> {
    /**
     * Only the two interface fields are matched here; the log fields are read in a second pass by
     * OnMaintenanceLog.
     */
    public val RESPONSE_NAMES: List<String> = listOf("__typename", "id")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FetchNewMaintenanceLogsQuery.Node {
      var __typename: String? = null
      var id: UUID? = null
      // Stays null unless the typename check below matches.
      var onMaintenanceLog: FetchNewMaintenanceLogsQuery.OnMaintenanceLog? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          // The id goes through the adapter registered in customScalarAdapters for the GraphQLID
          // scalar, which yields a java.util.UUID.
          1 -> id = customScalarAdapters.responseAdapterFor<UUID>(GraphQLID.type).fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      // __typename decides which fragment applies, so a node without it is rejected at once
      // instead of being built with an unknown type.
      if (__typename == null) {
        throw IllegalStateException("__typename was not found")
      }
      // evaluate is true only when __typename is in the possible-types set, which here holds just
      // "MaintenanceLog". For example, "MaintenanceLog" leads to the fragment being read, while
      // any other typename leaves onMaintenanceLog null and still returns a Node with its id.
      if (possibleTypes("MaintenanceLog").evaluate(
          customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null)) {
            // rewind moves the reader back to the start of the current object so the fragment
            // adapter sees every field again; this works because Result reads each element through
            // Node.obj(true), which buffers the object.
            reader.rewind()
            // OnMaintenanceLog's name list lacks __typename and id, so selectName passes over
            // those keys during this second read.
            onMaintenanceLog = OnMaintenanceLog.fromJson(reader, customScalarAdapters)
          }
      // id!! throws NullPointerException when the response had no "id" key, because id is declared
      // non-null.
      return FetchNewMaintenanceLogsQuery.Node(
        __typename = __typename,
            id = id!!,
            onMaintenanceLog = onMaintenanceLog
          )
        }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: FetchNewMaintenanceLogsQuery.Node,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      writer.name("id")
      // Writes the id through the same registered GraphQLID adapter used for reading, so both
      // directions use a single UUID representation.
      customScalarAdapters.responseAdapterFor<UUID>(GraphQLID.type).toJson(writer,
          customScalarAdapters, value.id)

      // The fragment's fields are written into the same JSON object as __typename and id, not
      // nested under a key, which mirrors how fromJson reads them from that object; when the
      // fragment is null, the output holds only those two keys.
      if (value.onMaintenanceLog != null) {
        OnMaintenanceLog.toJson(writer, customScalarAdapters, value.onMaintenanceLog)

      }
        }
  }

  public object OnMaintenanceLog : Adapter<FetchNewMaintenanceLogsQuery.OnMaintenanceLog> {
    /**
     * These 37 names map to branches 0 to 36 by position. For example, "engineHours" is at index
     * 5, so branch 5 sets engineHours; inserting or reordering a name requires renumbering the
     * branches to match.
     */
    public val RESPONSE_NAMES: List<String> = listOf("originId", "yachtId", "place", "date",
        "dateOffset", "engineHours", "fuelLevel", "fuelAdded", "fuelAdditive", "fuelFilterCheck",
        "fuelFilterChanged", "oilLevel", "oilAdded", "oilChange", "oilFilterChange",
        "transmissionFluidLevel", "transmissionFluidAdded", "bilgeWaterLevel", "bilgeWaterPumped",
        "holdingTankLevel", "holdingTankPumped", "holdingTankAdditive", "freshWaterTank1",
        "freshWaterTank2", "freshWaterAdded", "stuffingBoxChecked", "stuffingBoxDrips",
        "coolantLevel", "coolantAdded", "impellerChecked", "racorFilterChecked", "epirbTest",
        "other", "notes", "createdAt", "updatedAt", "deletedAt")

    /**
     * Runs after Node has rewound the reader, and fills each local from the key that selectName
     * matches, in whatever order the keys arrive.
     */
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        FetchNewMaintenanceLogsQuery.OnMaintenanceLog {
      // Every field starts as null so that a key absent from the JSON can be detected when the
      // model is built.
      var originId: UUID? = null
      var yachtId: UUID? = null
      var place: String? = null
      var date: Date? = null
      var dateOffset: Int? = null
      var engineHours: Int? = null
      var fuelLevel: Int? = null
      var fuelAdded: Double? = null
      var fuelAdditive: Boolean? = null
      var fuelFilterCheck: Boolean? = null
      var fuelFilterChanged: Boolean? = null
      var oilLevel: Int? = null
      var oilAdded: Double? = null
      var oilChange: Boolean? = null
      var oilFilterChange: Boolean? = null
      var transmissionFluidLevel: Int? = null
      var transmissionFluidAdded: Double? = null
      var bilgeWaterLevel: Int? = null
      var bilgeWaterPumped: Boolean? = null
      var holdingTankLevel: Int? = null
      var holdingTankPumped: Boolean? = null
      var holdingTankAdditive: Boolean? = null
      var freshWaterTank1: Int? = null
      var freshWaterTank2: Int? = null
      var freshWaterAdded: Boolean? = null
      var stuffingBoxChecked: Boolean? = null
      var stuffingBoxDrips: Int? = null
      var coolantLevel: Int? = null
      var coolantAdded: Boolean? = null
      var impellerChecked: Boolean? = null
      var racorFilterChecked: Boolean? = null
      var epirbTest: Boolean? = null
      var other: String? = null
      var notes: String? = null
      var createdAt: Date? = null
      var updatedAt: Date? = null
      var deletedAt: Date? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // originId uses this package's UUID scalar type rather than GraphQLID, but still maps to
          // java.util.UUID, and nullable() accepts a JSON null.
          0 -> originId = customScalarAdapters.responseAdapterFor<UUID>(com.fenletix.logbook.graphql.type.UUID.type).nullable().fromJson(reader, customScalarAdapters)
          1 -> yachtId = customScalarAdapters.responseAdapterFor<UUID>(com.fenletix.logbook.graphql.type.UUID.type).fromJson(reader, customScalarAdapters)
          2 -> place = StringAdapter.fromJson(reader, customScalarAdapters)
          // date, createdAt, updatedAt and deletedAt use the adapter registered for the Instant
          // scalar, which produces java.util.Date.
          3 -> date = customScalarAdapters.responseAdapterFor<Date>(Instant.type).fromJson(reader, customScalarAdapters)
          4 -> dateOffset = IntAdapter.fromJson(reader, customScalarAdapters)
          5 -> engineHours = IntAdapter.fromJson(reader, customScalarAdapters)
          6 -> fuelLevel = IntAdapter.fromJson(reader, customScalarAdapters)
          // Amounts added (fuel, oil, transmission fluid) are read as Double, while the level
          // fields are read as Int.
          7 -> fuelAdded = DoubleAdapter.fromJson(reader, customScalarAdapters)
          8 -> fuelAdditive = BooleanAdapter.fromJson(reader, customScalarAdapters)
          9 -> fuelFilterCheck = BooleanAdapter.fromJson(reader, customScalarAdapters)
          10 -> fuelFilterChanged = BooleanAdapter.fromJson(reader, customScalarAdapters)
          11 -> oilLevel = IntAdapter.fromJson(reader, customScalarAdapters)
          12 -> oilAdded = DoubleAdapter.fromJson(reader, customScalarAdapters)
          13 -> oilChange = BooleanAdapter.fromJson(reader, customScalarAdapters)
          14 -> oilFilterChange = BooleanAdapter.fromJson(reader, customScalarAdapters)
          15 -> transmissionFluidLevel = IntAdapter.fromJson(reader, customScalarAdapters)
          16 -> transmissionFluidAdded = DoubleAdapter.fromJson(reader, customScalarAdapters)
          17 -> bilgeWaterLevel = IntAdapter.fromJson(reader, customScalarAdapters)
          18 -> bilgeWaterPumped = BooleanAdapter.fromJson(reader, customScalarAdapters)
          19 -> holdingTankLevel = IntAdapter.fromJson(reader, customScalarAdapters)
          20 -> holdingTankPumped = BooleanAdapter.fromJson(reader, customScalarAdapters)
          21 -> holdingTankAdditive = BooleanAdapter.fromJson(reader, customScalarAdapters)
          22 -> freshWaterTank1 = IntAdapter.fromJson(reader, customScalarAdapters)
          23 -> freshWaterTank2 = IntAdapter.fromJson(reader, customScalarAdapters)
          24 -> freshWaterAdded = BooleanAdapter.fromJson(reader, customScalarAdapters)
          25 -> stuffingBoxChecked = BooleanAdapter.fromJson(reader, customScalarAdapters)
          26 -> stuffingBoxDrips = IntAdapter.fromJson(reader, customScalarAdapters)
          27 -> coolantLevel = IntAdapter.fromJson(reader, customScalarAdapters)
          28 -> coolantAdded = BooleanAdapter.fromJson(reader, customScalarAdapters)
          29 -> impellerChecked = BooleanAdapter.fromJson(reader, customScalarAdapters)
          30 -> racorFilterChecked = BooleanAdapter.fromJson(reader, customScalarAdapters)
          31 -> epirbTest = BooleanAdapter.fromJson(reader, customScalarAdapters)
          32 -> other = StringAdapter.fromJson(reader, customScalarAdapters)
          33 -> notes = StringAdapter.fromJson(reader, customScalarAdapters)
          34 -> createdAt = customScalarAdapters.responseAdapterFor<Date>(Instant.type).fromJson(reader, customScalarAdapters)
          35 -> updatedAt = customScalarAdapters.responseAdapterFor<Date>(Instant.type).fromJson(reader, customScalarAdapters)
          // deletedAt is the only date read with nullable(), so a JSON null here is accepted.
          36 -> deletedAt = customScalarAdapters.responseAdapterFor<Date>(Instant.type).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Every field except originId and deletedAt is forced with !!, so a missing key for any of
      // them throws NullPointerException; originId and deletedAt may be absent or null.
      return FetchNewMaintenanceLogsQuery.OnMaintenanceLog(
        originId = originId,
            yachtId = yachtId!!,
        place = place!!,
        date = date!!,
        dateOffset = dateOffset!!,
        engineHours = engineHours!!,
        fuelLevel = fuelLevel!!,
        fuelAdded = fuelAdded!!,
        fuelAdditive = fuelAdditive!!,
        fuelFilterCheck = fuelFilterCheck!!,
        fuelFilterChanged = fuelFilterChanged!!,
        oilLevel = oilLevel!!,
        oilAdded = oilAdded!!,
        oilChange = oilChange!!,
        oilFilterChange = oilFilterChange!!,
        transmissionFluidLevel = transmissionFluidLevel!!,
        transmissionFluidAdded = transmissionFluidAdded!!,
        bilgeWaterLevel = bilgeWaterLevel!!,
        bilgeWaterPumped = bilgeWaterPumped!!,
        holdingTankLevel = holdingTankLevel!!,
        holdingTankPumped = holdingTankPumped!!,
        holdingTankAdditive = holdingTankAdditive!!,
        freshWaterTank1 = freshWaterTank1!!,
        freshWaterTank2 = freshWaterTank2!!,
        freshWaterAdded = freshWaterAdded!!,
        stuffingBoxChecked = stuffingBoxChecked!!,
        stuffingBoxDrips = stuffingBoxDrips!!,
        coolantLevel = coolantLevel!!,
        coolantAdded = coolantAdded!!,
        impellerChecked = impellerChecked!!,
        racorFilterChecked = racorFilterChecked!!,
        epirbTest = epirbTest!!,
        other = other!!,
        notes = notes!!,
        createdAt = createdAt!!,
        updatedAt = updatedAt!!,
        deletedAt = deletedAt
          )
        }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: FetchNewMaintenanceLogsQuery.OnMaintenanceLog,
    ) {
      // Keys are written in RESPONSE_NAMES order into the object Node has already opened;
      // __typename and id come before them, written by Node.
      writer.name("originId")
      // nullable() writes a JSON null when originId is null, so the key is always present.
      customScalarAdapters.responseAdapterFor<UUID>(com.fenletix.logbook.graphql.type.UUID.type).nullable().toJson(writer,
          customScalarAdapters, value.originId)

      writer.name("yachtId")
      customScalarAdapters.responseAdapterFor<UUID>(com.fenletix.logbook.graphql.type.UUID.type).toJson(writer,
          customScalarAdapters, value.yachtId)

      writer.name("place")
      StringAdapter.toJson(writer, customScalarAdapters, value.place)

      writer.name("date")
      customScalarAdapters.responseAdapterFor<Date>(Instant.type).toJson(writer, customScalarAdapters, value.date)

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
      customScalarAdapters.responseAdapterFor<Date>(Instant.type).toJson(writer, customScalarAdapters, value.createdAt)

      writer.name("updatedAt")
      customScalarAdapters.responseAdapterFor<Date>(Instant.type).toJson(writer, customScalarAdapters, value.updatedAt)

      writer.name("deletedAt")
      // As on the reading side, deletedAt alone among the dates goes through nullable(), so a null
      // value is written as JSON null.
      customScalarAdapters.responseAdapterFor<Date>(Instant.type).nullable().toJson(writer,
          customScalarAdapters, value.deletedAt)
        }
  }

  public object Result : Adapter<FetchNewMaintenanceLogsQuery.Result> {
    /**
     * "nodes" is index 0 and "totalCount" is index 1, matching the branches below.
     */
    public val RESPONSE_NAMES: List<String> = listOf("nodes", "totalCount")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        FetchNewMaintenanceLogsQuery.Result {
      var nodes: List<FetchNewMaintenanceLogsQuery.Node>? = null
      var totalCount: Int? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // list() reads the JSON array element by element in order, and obj(true) buffers each
          // element object so that Node.fromJson can rewind it; elements are not nullable.
          0 -> nodes = Node.obj(true).list().fromJson(reader, customScalarAdapters)
          // totalCount is read as its own field and is not derived from the size of nodes.
          1 -> totalCount = IntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Both fields are required, and nothing here compares them: for example, two nodes with a
      // totalCount of 10 are accepted as they are.
      return FetchNewMaintenanceLogsQuery.Result(
        nodes = nodes!!,
            totalCount = totalCount!!
          )
        }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: FetchNewMaintenanceLogsQuery.Result,
    ) {
      writer.name("nodes")
      // Writes the array through the same element adapter used for reading, so each node becomes
      // one object holding __typename, id and any fragment fields.
      Node.obj(true).list().toJson(writer, customScalarAdapters, value.nodes)

      writer.name("totalCount")
      IntAdapter.toJson(writer, customScalarAdapters, value.totalCount)
        }
  }
}
