/*
 * Writes a MapOverlaySync as JSON for a GraphQL request; reading one throws IllegalStateException.
 * It sends a name and the four bounds, plus an id, an Optional originId, createdAt, updatedAt and
 * an Optional deletedAt. ID, UUID and Instant values are each serialized by the adapter looked up
 * in customScalarAdapters on every call. Only name/value pairs are written, so the caller opens
 * and closes the enclosing object.
 */
package com.fenletix.logbook.graphql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.DoubleAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.present
import com.fenletix.logbook.graphql.type.GraphQLID
import com.fenletix.logbook.graphql.type.Instant
import com.fenletix.logbook.graphql.type.MapOverlaySync
import com.fenletix.logbook.graphql.type.UUID

object MapOverlaySync_InputAdapter : Adapter<MapOverlaySync> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MapOverlaySync {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: MapOverlaySync,
  ) {
    // id goes through the GraphQL ID scalar adapter while originId uses the UUID scalar adapter,
    // though both hold java.util.UUID.
    writer.name("id")
    customScalarAdapters.responseAdapterFor<java.util.UUID>(GraphQLID.type).toJson(writer, customScalarAdapters,
        value.id)
    if (value.originId is Optional.Present) {
      writer.name("originId")
      customScalarAdapters.responseAdapterFor<java.util.UUID>(UUID.type).nullable().present().toJson(writer,
          customScalarAdapters, value.originId)
    }
    writer.name("name")
    StringAdapter.toJson(writer, customScalarAdapters, value.name)
    writer.name("south")
    DoubleAdapter.toJson(writer, customScalarAdapters, value.south)
    writer.name("west")
    DoubleAdapter.toJson(writer, customScalarAdapters, value.west)
    writer.name("north")
    DoubleAdapter.toJson(writer, customScalarAdapters, value.north)
    writer.name("east")
    DoubleAdapter.toJson(writer, customScalarAdapters, value.east)
    // createdAt and updatedAt are required and always written through the Instant adapter.
    writer.name("createdAt")
    customScalarAdapters.responseAdapterFor<java.util.Date>(Instant.type).toJson(writer, customScalarAdapters,
        value.createdAt)
    writer.name("updatedAt")
    customScalarAdapters.responseAdapterFor<java.util.Date>(Instant.type).toJson(writer, customScalarAdapters,
        value.updatedAt)
    // Absent omits deletedAt, Present(null) writes an explicit null, and Present(date) writes the
    // date via the Instant adapter.
    if (value.deletedAt is Optional.Present) {
      writer.name("deletedAt")
      customScalarAdapters.responseAdapterFor<java.util.Date>(Instant.type).nullable().present().toJson(writer,
          customScalarAdapters, value.deletedAt)
    }
  }
}
