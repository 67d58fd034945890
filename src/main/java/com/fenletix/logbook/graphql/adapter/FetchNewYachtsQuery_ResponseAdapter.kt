/*
 * Converts the JSON response of FetchNewYachtsQuery into its Kotlin model and back, using one
 * adapter object per nesting level: Data holds an optional result, Result holds a list of nodes
 * and a total count, Node holds a type name and id, and OnYacht holds the yacht fields. Reading
 * goes top-down, with each fromJson handing the nested value to the next level's adapter. Each
 * level loops over selectName with its own RESPONSE_NAMES list, so a name's position in that list
 * is the number of the branch that handles it. Node reads its object twice, first for __typename
 * and id and then from the start through OnYacht when the type is Yacht, so Result reads nodes
 * through buffered object adapters. Writing follows the same order, and OnYacht's fields go into
 * the same JSON object as their Node's.
 */
package com.fenletix.logbook.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableDoubleAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.possibleTypes
import com.fenletix.logbook.graphql.FetchNewYachtsQuery
import com.fenletix.logbook.graphql.type.GraphQLID
import com.fenletix.logbook.graphql.type.Instant
import com.fenletix.logbook.graphql.type.YachtType
import com.fenletix.logbook.graphql.type.adapter.YachtType_ResponseAdapter
import java.util.Date

public object FetchNewYachtsQuery_ResponseAdapter {
  public object Data : Adapter<FetchNewYachtsQuery.Data> {
    /**
     * Position 0 here matches branch 0 in fromJson, so "result" is the only name this level takes.
     */
    public val RESPONSE_NAMES: List<String> = listOf("result")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FetchNewYachtsQuery.Data {
      var result: FetchNewYachtsQuery.Result? = null
      // The loop ends when selectName returns anything other than 0, so a response without
      // "result" leaves it null instead of failing.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // nullable() turns a JSON null into a null Result, and obj() without buffering is enough
          // because Result never rewinds its reader.
          0 -> result = Result.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return FetchNewYachtsQuery.Data(
        result = result
      )
    }

    /**
     * Only one name is written, and a null result goes out as JSON null through the same nullable
     * wrapper used for reading.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FetchNewYachtsQuery.Data) {
      writer.name("result")
      Result.obj().nullable().toJson(writer, customScalarAdapters, value.result)
    }
  }

  public object Result : Adapter<FetchNewYachtsQuery.Result> {
    /**
     * Position 0 is "nodes" and position 1 is "totalCount", matching the two branches below.
     */
    public val RESPONSE_NAMES: List<String> = listOf("nodes", "totalCount")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FetchNewYachtsQuery.Result {
      var nodes: List<FetchNewYachtsQuery.Node>? = null
      var totalCount: Int? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers each array element before Node.fromJson runs, which is what lets
          // Node call reader.rewind() and parse the same element a second time for the Yacht
          // fields.
          0 -> nodes = Node.obj(true).list().fromJson(reader, customScalarAdapters)
          1 -> totalCount = IntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Both fields are required: if either name never appears in the object, the !! throws a
      // NullPointerException instead of building a partial Result.
      return FetchNewYachtsQuery.Result(
        nodes = nodes!!,
        totalCount = totalCount!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FetchNewYachtsQuery.Result) {
      writer.name("nodes")
      // Writes with the same buffered element adapter used for reading, so reading and writing
      // stay symmetric.
      Node.obj(true).list().toJson(writer, customScalarAdapters, value.nodes)

      writer.name("totalCount")
      IntAdapter.toJson(writer, customScalarAdapters, value.totalCount)
    }
  }

  public object Node : Adapter<FetchNewYachtsQuery.Node> {
    /**
     * The first pass over a node takes only these two names; the yacht fields are collected in the
     * second pass by OnYacht.
     */
    public val RESPONSE_NAMES: List<String> = listOf("__typename", "id")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FetchNewYachtsQuery.Node {
      var __typename: String? = null
      var id: java.util.UUID? = null
      var onYacht: FetchNewYachtsQuery.OnYacht? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          // The id goes through whatever adapter customScalarAdapters holds for the GraphQLID
          // scalar, and that adapter must produce a java.util.UUID.
          1 -> id = customScalarAdapters.responseAdapterFor<java.util.UUID>(GraphQLID.type).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // The type name must be known before possibleTypes can be evaluated, so a node without
      // __typename fails here with an IllegalStateException.
      if (__typename == null) {
        throw IllegalStateException("__typename was not found")
      }

      // The Yacht fragment is read again from the start of the object when the type matches
      if (possibleTypes("Yacht").evaluate(customScalarAdapters.adapterContext.variables(), __typename,
              customScalarAdapters.adapterContext, null)) {
        // rewind() works only on the buffered reader set up by obj(true) in Result; OnYacht then
        // scans the whole object again with its own name list.
        reader.rewind()
        onYacht = OnYacht.fromJson(reader, customScalarAdapters)
      }

      // A missing id throws a NullPointerException through !!, while onYacht stays null for any
      // node whose type name does not match Yacht.
      return FetchNewYachtsQuery.Node(
        __typename = __typename,
        id = id!!,
        onYacht = onYacht
      )
    }

    /**
     * No beginObject is called here; the obj() wrapper around this adapter opens and closes the
     * JSON object.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FetchNewYachtsQuery.Node) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      writer.name("id")
      customScalarAdapters.responseAdapterFor<java.util.UUID>(GraphQLID.type).toJson(writer, customScalarAdapters, value.id)
      // OnYacht writes its names directly after id, with no nested name of its own, so its fields
      // end up as siblings of __typename and id and can be read back by the rewind in fromJson.
      if (value.onYacht != null) {
        OnYacht.toJson(writer, customScalarAdapters, value.onYacht)
      }
    }
  }

  public object OnYacht : Adapter<FetchNewYachtsQuery.OnYacht> {
    /**
     * The list has 33 names at positions 0 to 32, and each position must equal the branch number
     * in fromJson. For example, "createdAt" is at position 30 and handled by branch 30. Adding a
     * field means adding it in the same position here, in the branch, in the constructor call and
     * in toJson.
     */
    public val RESPONSE_NAMES: List<String> = listOf("originId", "name", "type", "brand", "regno",
        "port", "imo", "owner", "operator", "hullType", "maxLength", "waterLength", "maxBreadth",
        "beam", "maxDraft", "maxHeight", "engineBrand", "engineModel", "engineType", "engineCount",
        "engineCylinders", "enginePower", "engineDriveType", "engineFuelTankVolume",
        "waterTankTotalVolume", "waterTankCount", "displacement", "keelWeight", "maxPassengers",
        "totalSailArea", "createdAt", "updatedAt", "deletedAt")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FetchNewYachtsQuery.OnYacht {
      var originId: java.util.UUID? = null
      var name: String? = null
      var type: YachtType? = null
      var brand: String? = null
      var regno: String? = null
      var port: String? = null
      var imo: String? = null
      var owner: String? = null
      var operator: String? = null
      var hullType: String? = null
      var maxLength: Double? = null
      var waterLength: Double? = null
      var maxBreadth: Double? = null
      var beam: Double? = null
      var maxDraft: Double? = null
      var maxHeight: Double? = null
      var engineBrand: String? = null
      var engineModel: String? = null
      var engineType: String? = null
      var engineCount: Int? = null
      var engineCylinders: Int? = null
      var enginePower: Int? = null
      var engineDriveType: String? = null
      var engineFuelTankVolume: Double? = null
      var waterTankTotalVolume: Double? = null
      var waterTankCount: Int? = null
      var displacement: String? = null
      var keelWeight: Double? = null
      var maxPassengers: Int? = null
      var totalSailArea: Double? = null
      var createdAt: Date? = null
      var updatedAt: Date? = null
      var deletedAt: Date? = null
      // Each local stays null until its name is selected; the constructor call below decides which
      // missing ones are errors.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // originId uses the UUID scalar type from the type package, not GraphQLID as Node.id
          // does, and nullable() lets a JSON null through.
          0 -> originId = customScalarAdapters.responseAdapterFor<java.util.UUID>(com.fenletix.logbook.graphql.type.UUID.type).nullable().fromJson(reader,
              customScalarAdapters)
          1 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
          // The enum value is decoded by YachtType's own response adapter rather than by a plain
          // string adapter.
          2 -> type = YachtType_ResponseAdapter.fromJson(reader, customScalarAdapters)
          3 -> brand = StringAdapter.fromJson(reader, customScalarAdapters)
          4 -> regno = StringAdapter.fromJson(reader, customScalarAdapters)
          5 -> port = StringAdapter.fromJson(reader, customScalarAdapters)
          6 -> imo = StringAdapter.fromJson(reader, customScalarAdapters)
          7 -> owner = StringAdapter.fromJson(reader, customScalarAdapters)
          8 -> operator = StringAdapter.fromJson(reader, customScalarAdapters)
          9 -> hullType = StringAdapter.fromJson(reader, customScalarAdapters)
          // The Nullable adapters accept a JSON null, so these measurements may be absent or null
          // and still build a valid OnYacht.
          10 -> maxLength = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          11 -> waterLength = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          12 -> maxBreadth = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          13 -> beam = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          14 -> maxDraft = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          15 -> maxHeight = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          16 -> engineBrand = StringAdapter.fromJson(reader, customScalarAdapters)
          17 -> engineModel = StringAdapter.fromJson(reader, customScalarAdapters)
          18 -> engineType = StringAdapter.fromJson(reader, customScalarAdapters)
          19 -> engineCount = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          20 -> engineCylinders = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          21 -> enginePower = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          22 -> engineDriveType = StringAdapter.fromJson(reader, customScalarAdapters)
          23 -> engineFuelTankVolume = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          24 -> waterTankTotalVolume = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          25 -> waterTankCount = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          26 -> displacement = StringAdapter.fromJson(reader, customScalarAdapters)
          27 -> keelWeight = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          28 -> maxPassengers = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          29 -> totalSailArea = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          // createdAt and updatedAt go through the adapter registered for the Instant scalar, and
          // it must produce a java.util.Date; they are not wrapped in nullable().
          30 -> createdAt = customScalarAdapters.responseAdapterFor<Date>(Instant.type).fromJson(reader,
              customScalarAdapters)
          31 -> updatedAt = customScalarAdapters.responseAdapterFor<Date>(Instant.type).fromJson(reader,
              customScalarAdapters)
          // deletedAt alone among the three timestamps is wrapped in nullable(), so a JSON null is
          // accepted.
          32 -> deletedAt = customScalarAdapters.responseAdapterFor<Date>(Instant.type).nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      // Every field read with StringAdapter, the enum adapter or a non-nullable Instant adapter
      // ends in !!, and a missing one throws a NullPointerException. Fields read with Nullable
      // adapters, plus originId and deletedAt, pass null through unchanged.
      return FetchNewYachtsQuery.OnYacht(
        originId = originId,
        name = name!!,
        type = type!!,
        brand = brand!!,
        regno = regno!!,
        port = port!!,
        imo = imo!!,
        owner = owner!!,
        operator = operator!!,
        hullType = hullType!!,
        maxLength = maxLength,
        waterLength = waterLength,
        maxBreadth = maxBreadth,
        beam = beam,
        maxDraft = maxDraft,
        maxHeight = maxHeight,
        engineBrand = engineBrand!!,
        engineModel = engineModel!!,
        engineType = engineType!!,
        engineCount = engineCount,
        engineCylinders = engineCylinders,
        enginePower = enginePower,
        engineDriveType = engineDriveType!!,
        engineFuelTankVolume = engineFuelTankVolume,
        waterTankTotalVolume = waterTankTotalVolume,
        waterTankCount = waterTankCount,
        displacement = displacement!!,
        keelWeight = keelWeight,
        maxPassengers = maxPassengers,
        totalSailArea = totalSailArea,
        createdAt = createdAt!!,
        updatedAt = updatedAt!!,
        deletedAt = deletedAt
      )
    }

    /**
     * All 33 names are written in list order, including null values, which the nullable adapters
     * write as JSON null. Writing begins without opening an object, so the caller must already be
     * inside one, as Node.toJson is.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FetchNewYachtsQuery.OnYacht) {
      writer.name("originId")
      // This needs the same UUID scalar adapter as fromJson, or a written value would not read
      // back as the same type.
      customScalarAdapters.responseAdapterFor<java.util.UUID>(com.fenletix.logbook.graphql.type.UUID.type).nullable().toJson(writer,
          customScalarAdapters, value.originId)

      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)

      writer.name("type")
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
      StringAdapter.toJson(writer, customScalarAdapters, value.displacement)

      writer.name("keelWeight")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.keelWeight)

      writer.name("maxPassengers")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.maxPassengers)

      writer.name("totalSailArea")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.totalSailArea)

      writer.name("createdAt")
      // createdAt and updatedAt are written without a nullable wrapper, which matches their
      // non-null reading.
      customScalarAdapters.responseAdapterFor<Date>(Instant.type).toJson(writer, customScalarAdapters, value.createdAt)

      writer.name("updatedAt")
      customScalarAdapters.responseAdapterFor<Date>(Instant.type).toJson(writer, customScalarAdapters, value.updatedAt)

      writer.name("deletedAt")
      // deletedAt is written through nullable(), so a yacht with no deletion time is written as
      // JSON null.
      customScalarAdapters.responseAdapterFor<Date>(Instant.type).nullable().toJson(writer,
          customScalarAdapters, value.deletedAt)
    }
  }
}
