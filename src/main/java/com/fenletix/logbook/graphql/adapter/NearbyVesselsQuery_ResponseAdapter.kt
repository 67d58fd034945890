/*
 * Converts the NearbyVesselsQuery response between JSON and its Kotlin model, in both directions.
 * Data reads the top-level result array and hands each element to Result, which hands its nested
 * device object to Device. Each fromJson collects fields into local nulls while keys arrive in any
 * order, then builds the model, so a missing required field surfaces as a NullPointerException
 * from !!. The ID and Instant custom scalars are converted into java.util.UUID and java.util.Date
 * through the adapters registered in customScalarAdapters.
 */
package com.fenletix.logbook.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.DoubleAdapter
import com.apollographql.apollo3.api.NullableDoubleAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj
import com.fenletix.logbook.graphql.NearbyVesselsQuery
import com.fenletix.logbook.graphql.type.GraphQLID
import com.fenletix.logbook.graphql.type.Instant

import java.util.Date
import java.util.UUID

object NearbyVesselsQuery_ResponseAdapter {
  object Data : Adapter<NearbyVesselsQuery.Data> {
    /**
     * The position of each name is the index selectName returns, so the when branches below must
     * keep the same order as this list.
     */
    val RESPONSE_NAMES: List<String> = listOf("result")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        NearbyVesselsQuery.Data {
      @Suppress("NAME_SHADOWING")
      var result:
          List<NearbyVesselsQuery.Result>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj() reads the braces around each element and list() reads the surrounding array, so
          // result becomes a list of Result models.
          0 -> result = Result.obj().list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A response that never supplies result leaves it null, and building the model fails at the
      // !! here.
      return NearbyVesselsQuery.Data(
        result = result!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: NearbyVesselsQuery.Data,
    ) {
      writer.name("result")
      Result.obj().list().toJson(writer, customScalarAdapters, value.result)
    }
  }

  object Device : Adapter<NearbyVesselsQuery.Device> {
    val RESPONSE_NAMES: List<String> = listOf("id")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        NearbyVesselsQuery.Device {
      @Suppress("NAME_SHADOWING")
      var id: UUID? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The id arrives as the schema ID type and is mapped to java.util.UUID by the adapter
          // registered for GraphQLID.type.
          0 -> id = customScalarAdapters.responseAdapterFor<UUID>(GraphQLID.type).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return NearbyVesselsQuery.Device(
        id = id!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: NearbyVesselsQuery.Device,
    ) {
      writer.name("id")
      customScalarAdapters.responseAdapterFor<UUID>(GraphQLID.type).toJson(writer, customScalarAdapters, value.id)
    }
  }

  object Result : Adapter<NearbyVesselsQuery.Result> {
    /**
     * There are eight names, indexed 0 to 7. For example, the key latitude selects 3 and is parsed
     * by DoubleAdapter on branch 3.
     */
    val RESPONSE_NAMES: List<String> = listOf("id", "device", "name", "latitude",
        "longitude", "bearing", "speed", "createdAt")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        NearbyVesselsQuery.Result {
      @Suppress("NAME_SHADOWING")
      var id: UUID? = null
      @Suppress("NAME_SHADOWING")
      var device: NearbyVesselsQuery.Device? = null
      @Suppress("NAME_SHADOWING")
      var name: String? = null
      @Suppress("NAME_SHADOWING")
      var latitude: Double? = null
      @Suppress("NAME_SHADOWING")
      var longitude: Double? = null
      @Suppress("NAME_SHADOWING")
      var bearing: Double? = null
      @Suppress("NAME_SHADOWING")
      var speed: Double? = null
      @Suppress("NAME_SHADOWING")
      var createdAt: Date? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = customScalarAdapters.responseAdapterFor<UUID>(GraphQLID.type).fromJson(reader, customScalarAdapters)
          1 -> device = Device.obj().fromJson(reader, customScalarAdapters)
          2 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
          3 -> latitude = DoubleAdapter.fromJson(reader, customScalarAdapters)
          4 -> longitude = DoubleAdapter.fromJson(reader, customScalarAdapters)
          // bearing and speed use the nullable adapter, so a JSON null is accepted and stored as
          // null.
          5 -> bearing = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          6 -> speed = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          // createdAt is an Instant scalar, turned into java.util.Date by the adapter registered
          // for Instant.type.
          7 -> createdAt = customScalarAdapters.responseAdapterFor<Date>(Instant.type).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Six fields are required and asserted with !!. bearing and speed pass through unchanged, so
      // a vessel without them still parses.
      return NearbyVesselsQuery.Result(
        id = id!!,
        device = device!!,
        name = name!!,
        latitude = latitude!!,
        longitude = longitude!!,
        bearing = bearing,
        speed = speed,
        createdAt = createdAt!!
      )
    }

    /**
     * Writes all eight fields in the same order as RESPONSE_NAMES, including explicit nulls for
     * bearing and speed. It emits only name/value pairs, inside the object opened by the obj()
     * wrapper.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: NearbyVesselsQuery.Result,
    ) {
      writer.name("id")
      customScalarAdapters.responseAdapterFor<UUID>(GraphQLID.type).toJson(writer, customScalarAdapters, value.id)
      writer.name("device")
      Device.obj().toJson(writer, customScalarAdapters, value.device)
      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("latitude")
      DoubleAdapter.toJson(writer, customScalarAdapters, value.latitude)
      writer.name("longitude")
      DoubleAdapter.toJson(writer, customScalarAdapters, value.longitude)
      writer.name("bearing")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.bearing)
      writer.name("speed")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.speed)
      writer.name("createdAt")
      customScalarAdapters.responseAdapterFor<Date>(Instant.type).toJson(writer, customScalarAdapters, value.createdAt)
    }
  }
}
