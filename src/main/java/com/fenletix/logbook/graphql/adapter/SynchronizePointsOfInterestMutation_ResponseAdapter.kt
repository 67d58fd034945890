/*
 * Converts the JSON response of SynchronizePointsOfInterestMutation into its Data and Result
 * objects, and writes those objects back to JSON. Data reads the top-level "result" array and
 * hands each element to Result, which fills in one point of interest field by field, matching each
 * field by its name. Text and number fields use Apollo's built-in String and Double adapters, and
 * the icon uses PoiIcon_ResponseAdapter. The ID, UUID and Instant scalars use the adapters that
 * the caller registered in CustomScalarAdapters.
 */
package com.fenletix.logbook.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.DoubleAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.fenletix.logbook.graphql.SynchronizePointsOfInterestMutation
import com.fenletix.logbook.graphql.type.GraphQLID
import com.fenletix.logbook.graphql.type.Instant
import com.fenletix.logbook.graphql.type.PoiIcon
import com.fenletix.logbook.graphql.type.adapter.PoiIcon_ResponseAdapter
import java.util.Date
import java.util.UUID

public object SynchronizePointsOfInterestMutation_ResponseAdapter {
  public object Data : Adapter<SynchronizePointsOfInterestMutation.Data> {
    /**
     * A name's position in this list is the branch number that fromJson matches, so any reordering
     * must be repeated in the when branches.
     */
    public val RESPONSE_NAMES: List<String> = listOf("result")

    public override fun fromJson(
      reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters
    ): SynchronizePointsOfInterestMutation.Data {
      var _result: List<SynchronizePointsOfInterestMutation.Result>? = null
      // selectName returns the index of the next field name found in RESPONSE_NAMES; any other
      // value ends the loop.
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj() opens and closes each element's JSON object around Result.fromJson, and list()
          // collects the elements in order, so an empty array gives an empty list.
          0 -> _result = Result.obj().list().fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // If "result" never appeared, _result is still null and !! throws a NullPointerException
      // instead of building Data.
      return SynchronizePointsOfInterestMutation.Data(
        result = _result!!
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: SynchronizePointsOfInterestMutation.Data
    ) {
      writer.name("result")
      Result.obj().list().toJson(writer, customScalarAdapters, value.result)
    }
  }

  public object Result : Adapter<SynchronizePointsOfInterestMutation.Result> {
    public val RESPONSE_NAMES: List<String> = listOf("id", "originId", "name", "group", "icon",
        "description", "latitude", "longitude", "zoom", "createdAt", "updatedAt", "deletedAt")

    public override fun fromJson(
      reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters
    ): SynchronizePointsOfInterestMutation.Result {
      // Each field starts as null, so after the loop a null means the field was absent or, for the
      // nullable ones, explicitly null.
      var _id: UUID? = null
      var _originId: UUID? = null
      var _name: String? = null
      var _group: String? = null
      var _icon: PoiIcon? = null
      var _description: String? = null
      var _latitude: Double? = null
      var _longitude: Double? = null
      var _zoom: Double? = null
      var _createdAt: Date? = null
      var _updatedAt: Date? = null
      var _deletedAt: Date? = null
      // Because fields are matched by name, they may arrive in any order: {"name":"Hut","id":...}
      // sets _name through branch 2 and then _id through branch 0.
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // id is decoded to UUID by the adapter registered for the GraphQL ID scalar; originId
          // below uses the UUID scalar type and also accepts JSON null.
          0 -> _id = customScalarAdapters.responseAdapterFor<UUID>(GraphQLID.type)
              .fromJson(reader, customScalarAdapters)
          1 -> _originId =
              customScalarAdapters.responseAdapterFor<UUID>(com.fenletix.logbook.graphql.type.UUID.type).nullable().fromJson(reader, customScalarAdapters)
          2 -> _name = StringAdapter.fromJson(reader, customScalarAdapters)
          3 -> _group = StringAdapter.fromJson(reader, customScalarAdapters)
          4 -> _icon = PoiIcon_ResponseAdapter.fromJson(reader, customScalarAdapters)
          5 -> _description = StringAdapter.fromJson(reader, customScalarAdapters)
          6 -> _latitude = DoubleAdapter.fromJson(reader, customScalarAdapters)
          7 -> _longitude = DoubleAdapter.fromJson(reader, customScalarAdapters)
          8 -> _zoom = DoubleAdapter.fromJson(reader, customScalarAdapters)
          // All three timestamps share the adapter registered for the Instant scalar, which
          // produces java.util.Date.
          9 -> _createdAt = customScalarAdapters.responseAdapterFor<Date>(Instant.type)
              .fromJson(reader, customScalarAdapters)
          10 -> _updatedAt = customScalarAdapters.responseAdapterFor<Date>(Instant.type)
              .fromJson(reader, customScalarAdapters)
          11 -> _deletedAt =
              customScalarAdapters.responseAdapterFor<Date>(Instant.type).nullable().fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // Only originId and deletedAt may stay null, and for these a JSON null and a missing key
      // both give null. Any other missing field makes its !! throw a NullPointerException.
      return SynchronizePointsOfInterestMutation.Result(
        id = _id!!,
        originId = _originId,
        name = _name!!,
        group = _group!!,
        icon = _icon!!,
        description = _description!!,
        latitude = _latitude!!,
        longitude = _longitude!!,
        zoom = _zoom!!,
        createdAt = _createdAt!!,
        updatedAt = _updatedAt!!,
        deletedAt = _deletedAt
      )
    }

    /**
     * Writes the fields in RESPONSE_NAMES order, with each name just before its value; nullable()
     * writes JSON null for a null originId or deletedAt.
     */
    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: SynchronizePointsOfInterestMutation.Result
    ) {
      writer.name("id")
      customScalarAdapters.responseAdapterFor<UUID>(GraphQLID.type).toJson(writer,
          customScalarAdapters, value.id)
      writer.name("originId")
      customScalarAdapters.responseAdapterFor<UUID>(com.fenletix.logbook.graphql.type.UUID.type).nullable().toJson(writer,
          customScalarAdapters, value.originId)
      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("group")
      StringAdapter.toJson(writer, customScalarAdapters, value.group)
      writer.name("icon")
      PoiIcon_ResponseAdapter.toJson(writer, customScalarAdapters, value.icon)
      writer.name("description")
      StringAdapter.toJson(writer, customScalarAdapters, value.description)
      writer.name("latitude")
      DoubleAdapter.toJson(writer, customScalarAdapters, value.latitude)
      writer.name("longitude")
      DoubleAdapter.toJson(writer, customScalarAdapters, value.longitude)
      writer.name("zoom")
      DoubleAdapter.toJson(writer, customScalarAdapters, value.zoom)
      writer.name("createdAt")
      customScalarAdapters.responseAdapterFor<Date>(Instant.type).toJson(writer,
          customScalarAdapters, value.createdAt)
      writer.name("updatedAt")
      customScalarAdapters.responseAdapterFor<Date>(Instant.type).toJson(writer,
          customScalarAdapters, value.updatedAt)
      writer.name("deletedAt")
      customScalarAdapters.responseAdapterFor<Date>(Instant.type).nullable().toJson(writer,
          customScalarAdapters, value.deletedAt)
    }
  }
}
