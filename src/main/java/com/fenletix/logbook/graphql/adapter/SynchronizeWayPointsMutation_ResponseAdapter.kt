/*
 * Converts the JSON response of the way-point synchronization mutation into
 * SynchronizeWayPointsMutation.Data and back. Data reads the top-level "result" array and hands
 * each element to Result, which fills one record field by field; toJson follows the same path in
 * the other direction. Neither object keeps state between calls. Custom scalars (ids, UUIDs,
 * timestamps) are looked up on every call in the CustomScalarAdapters passed in, so that registry
 * must map GraphQLID, UUID and Instant to the Kotlin types used here.
 */
package com.fenletix.logbook.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.DoubleAdapter
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.fenletix.logbook.graphql.SynchronizeWayPointsMutation
import com.fenletix.logbook.graphql.type.GraphQLID
import com.fenletix.logbook.graphql.type.Instant
import java.util.Date
import java.util.UUID

object SynchronizeWayPointsMutation_ResponseAdapter {
  object Data: Adapter<SynchronizeWayPointsMutation.Data> {
    /**
     * selectName returns a position in this list, and the when branches below depend on it:
     * "result" is 0.
     */
    val RESPONSE_NAMES: List<String> = listOf("result")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SynchronizeWayPointsMutation.Data {
      var _result: List<SynchronizeWayPointsMutation.Result>? = null
      // Keeps reading field names until selectName returns no position in RESPONSE_NAMES, which
      // ends the loop.
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj() makes each array element be read as its own JSON object, and list() applies that
          // to every element of the array.
          0 -> _result = Result.obj().list().fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // If "result" never appeared, _result is still null and !! throws NullPointerException, so
      // no partial Data is returned.
      return SynchronizeWayPointsMutation.Data(
        result = _result!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: SynchronizeWayPointsMutation.Data,
    ) {
      // No beginObject here: the enclosing object must already be open, as obj() arranges for
      // nested values.
      writer.name("result")
      Result.obj().list().toJson(writer, customScalarAdapters, value.result)
    }
  }

  object Result: Adapter<SynchronizeWayPointsMutation.Result> {
    /**
     * Positions are tied to the when branches: "latitude" is index 3 and so lands in _latitude.
     * Inserting or reordering a name means renumbering those branches to match.
     */
    val RESPONSE_NAMES: List<String> = listOf("id", "originId", "routeId", "latitude", "longitude",
          "order", "createdAt", "updatedAt", "deletedAt")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SynchronizeWayPointsMutation.Result {
      // Each local stays null until its field is read, which lets missing required fields be
      // caught when the result is built.
      var _id: UUID? = null
      var _originId: UUID? = null
      var _routeId: UUID? = null
      var _latitude: Double? = null
      var _longitude: Double? = null
      var _order: Int? = null
      var _createdAt: Date? = null
      var _updatedAt: Date? = null
      var _deletedAt: Date? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // id is read with the adapter registered for GraphQLID, while originId and routeId use
          // the one registered for the UUID scalar; both produce java.util.UUID.
          0 -> _id = customScalarAdapters.responseAdapterFor<UUID>(GraphQLID.type).fromJson(reader, customScalarAdapters)
          // nullable() turns a JSON null into a Kotlin null; originId and deletedAt are the only
          // optional fields of this record.
          1 -> _originId = customScalarAdapters.responseAdapterFor<UUID>(com.fenletix.logbook.graphql.type.UUID.type).nullable().fromJson(reader, customScalarAdapters)
          2 -> _routeId = customScalarAdapters.responseAdapterFor<UUID>(com.fenletix.logbook.graphql.type.UUID.type).fromJson(reader, customScalarAdapters)
          3 -> _latitude = DoubleAdapter.fromJson(reader, customScalarAdapters)
          4 -> _longitude = DoubleAdapter.fromJson(reader, customScalarAdapters)
          5 -> _order = IntAdapter.fromJson(reader, customScalarAdapters)
          // Timestamps come from the adapter registered for the Instant scalar and are held as
          // java.util.Date.
          6 -> _createdAt = customScalarAdapters.responseAdapterFor<Date>(Instant.type).fromJson(reader, customScalarAdapters)
          7 -> _updatedAt = customScalarAdapters.responseAdapterFor<Date>(Instant.type).fromJson(reader, customScalarAdapters)
          8 -> _deletedAt = customScalarAdapters.responseAdapterFor<Date>(Instant.type).nullable().fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // Every field except originId and deletedAt is required, so a field absent from the response
      // makes its !! throw NullPointerException.
      return SynchronizeWayPointsMutation.Result(
        id = _id!!,
        originId = _originId,
        routeId = _routeId!!,
        latitude = _latitude!!,
        longitude = _longitude!!,
        order = _order!!,
        createdAt = _createdAt!!,
        updatedAt = _updatedAt!!,
        deletedAt = _deletedAt
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: SynchronizeWayPointsMutation.Result,
    ) {
      // Fields are written in RESPONSE_NAMES order. Nullable fields are still written, as JSON
      // null, when their value is null.
      writer.name("id")
      customScalarAdapters.responseAdapterFor<UUID>(GraphQLID.type).toJson(writer, customScalarAdapters, value.id)
      writer.name("originId")
      customScalarAdapters.responseAdapterFor<UUID>(com.fenletix.logbook.graphql.type.UUID.type).nullable().toJson(writer, customScalarAdapters, value.originId)
      writer.name("routeId")
      customScalarAdapters.responseAdapterFor<UUID>(com.fenletix.logbook.graphql.type.UUID.type).toJson(writer, customScalarAdapters, value.routeId)
      writer.name("latitude")
      DoubleAdapter.toJson(writer, customScalarAdapters, value.latitude)
      writer.name("longitude")
      DoubleAdapter.toJson(writer, customScalarAdapters, value.longitude)
      writer.name("order")
      IntAdapter.toJson(writer, customScalarAdapters, value.order)
      writer.name("createdAt")
      customScalarAdapters.responseAdapterFor<Date>(Instant.type).toJson(writer, customScalarAdapters, value.createdAt)
      writer.name("updatedAt")
      customScalarAdapters.responseAdapterFor<Date>(Instant.type).toJson(writer, customScalarAdapters, value.updatedAt)
      writer.name("deletedAt")
      customScalarAdapters.responseAdapterFor<Date>(Instant.type).nullable().toJson(writer, customScalarAdapters, value.deletedAt)
    }
  }
}
