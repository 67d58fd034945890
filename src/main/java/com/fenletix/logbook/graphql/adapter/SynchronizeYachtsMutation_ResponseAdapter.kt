/*
 * Converts the JSON response of the yacht synchronization mutation into
 * SynchronizeYachtsMutation.Data and back. Data reads the top-level "result" array and passes each
 * element to Result. Result maps one yacht record of 34 fields, using plain string, int and double
 * adapters, YachtType_ResponseAdapter for the type field, and custom scalar adapters for ids and
 * timestamps. The objects keep no state; every call resolves custom scalars from the
 * CustomScalarAdapters it receives, so adapters for GraphQLID, UUID and Instant must be registered
 * there. Reading and writing use the same field names, so the two directions stay symmetric.
 */
package com.fenletix.logbook.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableDoubleAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.fenletix.logbook.graphql.SynchronizeYachtsMutation
import com.fenletix.logbook.graphql.type.GraphQLID
import com.fenletix.logbook.graphql.type.Instant
import com.fenletix.logbook.graphql.type.YachtType
import com.fenletix.logbook.graphql.type.adapter.YachtType_ResponseAdapter
import java.util.Date
import java.util.UUID

object SynchronizeYachtsMutation_ResponseAdapter {
  object Data: Adapter<SynchronizeYachtsMutation.Data> {
    /**
     * The index of each name is what selectName reports; "result" is 0 and matches the single when
     * branch below.
     */
    val RESPONSE_NAMES: List<String> = listOf("result")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SynchronizeYachtsMutation.Data {
      var _result: List<SynchronizeYachtsMutation.Result>? = null
      // The loop ends as soon as selectName yields no index from RESPONSE_NAMES.
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // list() reads the JSON array, and obj() opens and closes each element's object around
          // Result.fromJson.
          0 -> _result = Result.obj().list().fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // A response without "result" leaves _result null, and !! throws NullPointerException rather
      // than returning empty data.
      return SynchronizeYachtsMutation.Data(
        result = _result!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: SynchronizeYachtsMutation.Data,
    ) {
      // Assumes the caller has already opened the enclosing JSON object; only the name and the
      // array value are written here.
      writer.name("result")
      Result.obj().list().toJson(writer, customScalarAdapters, value.result)
    }
  }

  object Result: Adapter<SynchronizeYachtsMutation.Result> {
    /**
     * The position of each name must equal the number of its when branch in fromJson. For example
     * "engineCount" is index 20 and "createdAt" is 31. Adding a field means appending it here,
     * adding a branch with the same number, and extending toJson.
     */
    val RESPONSE_NAMES: List<String> = listOf("id", "originId", "name", "type", "brand",
          "regno", "port", "imo", "owner", "operator", "hullType", "maxLength", "waterLength",
          "maxBreadth", "beam", "maxDraft", "maxHeight", "engineBrand", "engineModel", "engineType",
          "engineCount", "engineCylinders", "enginePower", "engineDriveType", "engineFuelTankVolume",
          "waterTankTotalVolume", "waterTankCount", "displacement", "keelWeight", "maxPassengers",
          "totalSailArea", "createdAt", "updatedAt", "deletedAt")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SynchronizeYachtsMutation.Result {
      // All 34 locals start as null, so after the loop a null means either the field was absent
      // or, for optional fields, JSON null.
      var _id: UUID? = null
      var _originId: UUID? = null
      var _name: String? = null
      var _type: YachtType? = null
      var _brand: String? = null
      var _regno: String? = null
      var _port: String? = null
      var _imo: String? = null
      var _owner: String? = null
      var _operator: String? = null
      var _hullType: String? = null
      var _maxLength: Double? = null
      var _waterLength: Double? = null
      var _maxBreadth: Double? = null
      var _beam: Double? = null
      var _maxDraft: Double? = null
      var _maxHeight: Double? = null
      var _engineBrand: String? = null
      var _engineModel: String? = null
      var _engineType: String? = null
      var _engineCount: Int? = null
      var _engineCylinders: Int? = null
      var _enginePower: Int? = null
      var _engineDriveType: String? = null
      var _engineFuelTankVolume: Double? = null
      var _waterTankTotalVolume: Double? = null
      var _waterTankCount: Int? = null
      var _displacement: String? = null
      var _keelWeight: Double? = null
      var _maxPassengers: Int? = null
      var _totalSailArea: Double? = null
      var _createdAt: Date? = null
      var _updatedAt: Date? = null
      var _deletedAt: Date? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The id uses the GraphQLID scalar adapter, whereas originId below uses the UUID scalar
          // adapter; both must yield java.util.UUID.
          0 -> _id = customScalarAdapters.responseAdapterFor<UUID>(GraphQLID.type).fromJson(reader, customScalarAdapters)
          // Only originId and deletedAt among the custom scalars accept JSON null, via nullable().
          1 -> _originId = customScalarAdapters.responseAdapterFor<UUID>(com.fenletix.logbook.graphql.type.UUID.type).nullable().fromJson(reader, customScalarAdapters)
          // StringAdapter has no null handling, so the string fields read this way are treated as
          // required.
          2 -> _name = StringAdapter.fromJson(reader, customScalarAdapters)
          // The type value is turned into YachtType by YachtType_ResponseAdapter; it is required
          // in the built Result.
          3 -> _type = YachtType_ResponseAdapter.fromJson(reader, customScalarAdapters)
          4 -> _brand = StringAdapter.fromJson(reader, customScalarAdapters)
          5 -> _regno = StringAdapter.fromJson(reader, customScalarAdapters)
          6 -> _port = StringAdapter.fromJson(reader, customScalarAdapters)
          7 -> _imo = StringAdapter.fromJson(reader, customScalarAdapters)
          8 -> _owner = StringAdapter.fromJson(reader, customScalarAdapters)
          9 -> _operator = StringAdapter.fromJson(reader, customScalarAdapters)
          10 -> _hullType = StringAdapter.fromJson(reader, customScalarAdapters)
          // Dimension fields use NullableDoubleAdapter, so a JSON null yields null instead of
          // failing.
          11 -> _maxLength = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          12 -> _waterLength = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          13 -> _maxBreadth = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          14 -> _beam = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          15 -> _maxDraft = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          16 -> _maxHeight = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          17 -> _engineBrand = StringAdapter.fromJson(reader, customScalarAdapters)
          18 -> _engineModel = StringAdapter.fromJson(reader, customScalarAdapters)
          19 -> _engineType = StringAdapter.fromJson(reader, customScalarAdapters)
          // Counts and power are optional integers and go through NullableIntAdapter.
          20 -> _engineCount = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          21 -> _engineCylinders = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          22 -> _enginePower = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          23 -> _engineDriveType = StringAdapter.fromJson(reader, customScalarAdapters)
          24 -> _engineFuelTankVolume = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          25 -> _waterTankTotalVolume = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          26 -> _waterTankCount = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          // displacement is read as a string, unlike the numeric keelWeight that follows.
          27 -> _displacement = StringAdapter.fromJson(reader, customScalarAdapters)
          28 -> _keelWeight = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          29 -> _maxPassengers = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          30 -> _totalSailArea = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          // Timestamps use whatever adapter is registered for the Instant scalar and end up as
          // java.util.Date.
          31 -> _createdAt = customScalarAdapters.responseAdapterFor<Date>(Instant.type).fromJson(reader, customScalarAdapters)
          32 -> _updatedAt = customScalarAdapters.responseAdapterFor<Date>(Instant.type).fromJson(reader, customScalarAdapters)
          33 -> _deletedAt = customScalarAdapters.responseAdapterFor<Date>(Instant.type).nullable().fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // Building the result asserts with !! on every field read by a non-nullable adapter: id,
      // name, type, the string fields, createdAt and updatedAt. Any of them missing from the
      // response throws NullPointerException. Optional numeric fields, originId and deletedAt are
      // passed on as they are, possibly null.
      return SynchronizeYachtsMutation.Result(
        id = _id!!,
        originId = _originId,
        name = _name!!,
        type = _type!!,
        brand = _brand!!,
        regno = _regno!!,
        port = _port!!,
        imo = _imo!!,
        owner = _owner!!,
        operator = _operator!!,
        hullType = _hullType!!,
        maxLength = _maxLength,
        waterLength = _waterLength,
        maxBreadth = _maxBreadth,
        beam = _beam,
        maxDraft = _maxDraft,
        maxHeight = _maxHeight,
        engineBrand = _engineBrand!!,
        engineModel = _engineModel!!,
        engineType = _engineType!!,
        engineCount = _engineCount,
        engineCylinders = _engineCylinders,
        enginePower = _enginePower,
        engineDriveType = _engineDriveType!!,
        engineFuelTankVolume = _engineFuelTankVolume,
        waterTankTotalVolume = _waterTankTotalVolume,
        waterTankCount = _waterTankCount,
        displacement = _displacement!!,
        keelWeight = _keelWeight,
        maxPassengers = _maxPassengers,
        totalSailArea = _totalSailArea,
        createdAt = _createdAt!!,
        updatedAt = _updatedAt!!,
        deletedAt = _deletedAt
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: SynchronizeYachtsMutation.Result,
    ) {
      // Fields are written in the same order as RESPONSE_NAMES, one name followed by one value
      // each.
      writer.name("id")
      customScalarAdapters.responseAdapterFor<UUID>(GraphQLID.type).toJson(writer, customScalarAdapters, value.id)
      writer.name("originId")
      // With nullable(), a null originId is written as JSON null rather than being skipped.
      customScalarAdapters.responseAdapterFor<UUID>(com.fenletix.logbook.graphql.type.UUID.type).nullable().toJson(writer, customScalarAdapters, value.originId)
      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("type")
      // type is written back through the same enum adapter that read it.
      YachtType_ResponseAdapter.toJson(writer, customScalarAdapters, value.type)
      writer.name("brand")
      StringAdapter.toJson(writer, customScalarAdapters, value.brand)
      writer.name("regno")
      StringAdapter.toJson(writer, customScalarAdapters, value.regno)
      writer.name("port")
      StringAdapter.toJson(writer, customScalarAdapters, value.port)
      writer.name("imo")
      StringAdapter.toJson(writer, customScalarAdapters, value.imo)
      writer.name("owner")
      StringAdapter.toJson(writer, customScalarAdapters, value.owner)
      writer.name("operator")
      StringAdapter.toJson(writer, customScalarAdapters, value.operator)
      writer.name("hullType")
      StringAdapter.toJson(writer, customScalarAdapters, value.hullType)
      writer.name("maxLength")
      // NullableDoubleAdapter writes JSON null for a missing measurement, so every field name is
      // always present in the output.
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.maxLength)
      writer.name("waterLength")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.waterLength)
      writer.name("maxBreadth")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.maxBreadth)
      writer.name("beam")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.beam)
      writer.name("maxDraft")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.maxDraft)
      writer.name("maxHeight")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.maxHeight)
      writer.name("engineBrand")
      StringAdapter.toJson(writer, customScalarAdapters, value.engineBrand)
      writer.name("engineModel")
      StringAdapter.toJson(writer, customScalarAdapters, value.engineModel)
      writer.name("engineType")
      StringAdapter.toJson(writer, customScalarAdapters, value.engineType)
      writer.name("engineCount")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.engineCount)
      writer.name("engineCylinders")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.engineCylinders)
      writer.name("enginePower")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.enginePower)
      writer.name("engineDriveType")
      StringAdapter.toJson(writer, customScalarAdapters, value.engineDriveType)
      writer.name("engineFuelTankVolume")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.engineFuelTankVolume)
      writer.name("waterTankTotalVolume")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.waterTankTotalVolume)
      writer.name("waterTankCount")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.waterTankCount)
      writer.name("displacement")
      // displacement is written as a string, matching how fromJson reads it.
      StringAdapter.toJson(writer, customScalarAdapters, value.displacement)
      writer.name("keelWeight")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.keelWeight)
      writer.name("maxPassengers")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.maxPassengers)
      writer.name("totalSailArea")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.totalSailArea)
      writer.name("createdAt")
      customScalarAdapters.responseAdapterFor<Date>(Instant.type).toJson(writer, customScalarAdapters, value.createdAt)
      writer.name("updatedAt")
      customScalarAdapters.responseAdapterFor<Date>(Instant.type).toJson(writer, customScalarAdapters, value.updatedAt)
      writer.name("deletedAt")
      // deletedAt is the last field; a null value is written as JSON null through nullable().
      customScalarAdapters.responseAdapterFor<Date>(Instant.type).nullable().toJson(writer, customScalarAdapters, value.deletedAt)
    }
  }
}
