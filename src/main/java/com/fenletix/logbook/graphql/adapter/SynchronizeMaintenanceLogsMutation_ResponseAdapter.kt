/*
 * Converts the JSON response of the maintenance-log synchronize mutation to and from Kotlin model
 * objects, using Apollo's streaming JsonReader and JsonWriter. Data handles the single "result"
 * field, a list whose elements are handed to Result through the obj() and list() wrappers. Those
 * wrappers, not the adapters below, open and close the object and array brackets. Result maps 38
 * fields, using the built-in Int, Double, Boolean and String adapters for plain values and
 * adapters looked up in CustomScalarAdapters for the ID, UUID and Instant scalars.
 */
package com.fenletix.logbook.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.DoubleAdapter
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.fenletix.logbook.graphql.SynchronizeMaintenanceLogsMutation
import com.fenletix.logbook.graphql.type.GraphQLID
import com.fenletix.logbook.graphql.type.Instant
import java.util.Date
import java.util.UUID

/**
 * Namespace object holding one stateless adapter per selection level, so each adapter can be
 * shared between calls without setup.
 */
public object SynchronizeMaintenanceLogsMutation_ResponseAdapter {
  public object Data : Adapter<SynchronizeMaintenanceLogsMutation.Data> {
    /**
     * Position in this list is the index that selectName returns, so entries must stay in step
     * with the when branches in fromJson.
     */
    public val RESPONSE_NAMES: List<String> = listOf("result")

    /**
     * Reads the members of an already opened object and expects the caller to have consumed its
     * opening brace; this adapter never calls beginObject or endObject itself.
     */
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        SynchronizeMaintenanceLogsMutation.Data {
      // Stays null until "result" is seen; if the key appears twice, the later array replaces the
      // earlier one.
      var _result: List<SynchronizeMaintenanceLogsMutation.Result>? = null
      // Any value that is not a listed index ends the loop, so reading stops at the end of the
      // object's known fields.
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj() wraps Result so each array element is read between beginObject and endObject,
          // and list() walks the array, e.g. [{...},{...}] gives a two-element list.
          0 -> _result = Result.obj().list().fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // A response without "result" leaves _result null, and the !! then throws
      // NullPointerException instead of returning a partial Data.
      return SynchronizeMaintenanceLogsMutation.Data(
        result = _result!!
      )
    }

    /**
     * Writes only the member name and value; the enclosing object's braces must be written by
     * whoever calls this, mirroring fromJson.
     */
    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: SynchronizeMaintenanceLogsMutation.Data
    ) {
      writer.name("result")
      Result.obj().list().toJson(writer, customScalarAdapters, value.result)
    }
  }

  /**
   * Adapter for one synchronized log entry; the same field order is used for reading names and for
   * writing them.
   */
  public object Result : Adapter<SynchronizeMaintenanceLogsMutation.Result> {
    /**
     * Index 0 is "id" and index 37 is "deletedAt", matching branches 0 through 37 below; inserting
     * a name shifts every later index.
     */
    public val RESPONSE_NAMES: List<String> = listOf("id", "originId", "yachtId", "place", "date",
        "dateOffset", "engineHours", "fuelLevel", "fuelAdded", "fuelAdditive", "fuelFilterCheck",
        "fuelFilterChanged", "oilLevel", "oilAdded", "oilChange", "oilFilterChange",
        "transmissionFluidLevel", "transmissionFluidAdded", "bilgeWaterLevel", "bilgeWaterPumped",
        "holdingTankLevel", "holdingTankPumped", "holdingTankAdditive", "freshWaterTank1",
        "freshWaterTank2", "freshWaterAdded", "stuffingBoxChecked", "stuffingBoxDrips",
        "coolantLevel", "coolantAdded", "impellerChecked", "racorFilterChecked", "epirbTest",
        "other", "notes", "createdAt", "updatedAt", "deletedAt")

    /**
     * Collects each field into its own nullable local as names arrive in any order, then checks
     * required ones only when building the result.
     */
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        SynchronizeMaintenanceLogsMutation.Result {
      // Only originId and deletedAt may legitimately stay null; each other local must be set by
      // the loop or construction fails.
      var _id: UUID? = null
      var _originId: UUID? = null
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
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The GraphQL ID scalar is decoded to java.util.UUID by whichever adapter is registered
          // for GraphQLID.type; if none is registered, responseAdapterFor cannot supply one.
          0 -> _id = customScalarAdapters.responseAdapterFor<UUID>(GraphQLID.type).fromJson(reader,
              customScalarAdapters)
          // The schema's own UUID type is written fully qualified because the short name UUID here
          // refers to java.util.UUID; nullable() lets a JSON null come through as null.
          1 -> _originId =
              customScalarAdapters.responseAdapterFor<UUID>(com.fenletix.logbook.graphql.type.UUID.type).nullable().fromJson(reader,
              customScalarAdapters)
          2 -> _yachtId =
              customScalarAdapters.responseAdapterFor<UUID>(com.fenletix.logbook.graphql.type.UUID.type).fromJson(reader,
              customScalarAdapters)
          // Non-nullable String adapter, so a JSON null for "place" is rejected while reading
          // instead of reaching the !! below.
          3 -> _place = StringAdapter.fromJson(reader, customScalarAdapters)
          // The Instant scalar is turned into java.util.Date through the registered custom
          // adapter; the same lookup serves createdAt, updatedAt and deletedAt.
          4 -> _date = customScalarAdapters.responseAdapterFor<Date>(Instant.type).fromJson(reader,
              customScalarAdapters)
          5 -> _dateOffset = IntAdapter.fromJson(reader, customScalarAdapters)
          6 -> _engineHours = IntAdapter.fromJson(reader, customScalarAdapters)
          7 -> _fuelLevel = IntAdapter.fromJson(reader, customScalarAdapters)
          // Fuel, oil and transmission quantities added are read as Double, while levels and
          // counts use IntAdapter, so a fractional level such as 2.5 would not fit the Int fields.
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
          // Only deletedAt among the timestamps is wrapped in nullable(), so a null here stays
          // null, while a null createdAt or updatedAt fails in the non-null adapter.
          37 -> _deletedAt =
              customScalarAdapters.responseAdapterFor<Date>(Instant.type).nullable().fromJson(reader,
              customScalarAdapters)
          else -> break@loop
        }
      }
      // Each !! turns a missing required key into a NullPointerException; for example, a payload
      // lacking "notes" fails here even if every other field was read.
      return SynchronizeMaintenanceLogsMutation.Result(
        id = _id!!,
        originId = _originId,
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
     * Emits the fields in the same order as RESPONSE_NAMES, so serializing and then parsing with
     * fromJson gives back equal field values.
     */
    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: SynchronizeMaintenanceLogsMutation.Result
    ) {
      // Each name call must come right before its value write; dropping either leaves the writer
      // out of step for every later field.
      writer.name("id")
      customScalarAdapters.responseAdapterFor<UUID>(GraphQLID.type).toJson(writer,
          customScalarAdapters, value.id)
      writer.name("originId")
      // nullable() writes a JSON null when originId is null; the plain adapter would have no way
      // to write a null value.
      customScalarAdapters.responseAdapterFor<UUID>(com.fenletix.logbook.graphql.type.UUID.type).nullable().toJson(writer,
          customScalarAdapters, value.originId)
      writer.name("yachtId")
      customScalarAdapters.responseAdapterFor<UUID>(com.fenletix.logbook.graphql.type.UUID.type).toJson(writer,
          customScalarAdapters, value.yachtId)
      writer.name("place")
      StringAdapter.toJson(writer, customScalarAdapters, value.place)
      writer.name("date")
      customScalarAdapters.responseAdapterFor<Date>(Instant.type).toJson(writer,
          customScalarAdapters, value.date)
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
      customScalarAdapters.responseAdapterFor<Date>(Instant.type).toJson(writer,
          customScalarAdapters, value.createdAt)
      writer.name("updatedAt")
      customScalarAdapters.responseAdapterFor<Date>(Instant.type).toJson(writer,
          customScalarAdapters, value.updatedAt)
      writer.name("deletedAt")
      // deletedAt is the last field written, and the closing brace is written by the obj() wrapper
      // or the caller.
      customScalarAdapters.responseAdapterFor<Date>(Instant.type).nullable().toJson(writer,
          customScalarAdapters, value.deletedAt)
    }
  }
}
