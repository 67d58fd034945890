/*
 * Writes a RouteSync as the fields of a GraphQL input object and cannot read one back. toJson
 * emits keys in a fixed order but never opens or closes the JSON object, so the caller must do
 * that around it. Required fields are written on every call. originId and deletedAt appear only
 * when their Optional is Present: Absent drops the key and Present(null) sends an explicit null.
 */
package com.fenletix.logbook.graphql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.present
import com.fenletix.logbook.graphql.type.GraphQLID
import com.fenletix.logbook.graphql.type.Instant
import com.fenletix.logbook.graphql.type.RouteSync
import com.fenletix.logbook.graphql.type.UUID

object RouteSync_InputAdapter : Adapter<RouteSync> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RouteSync {
    // Any call throws, so this adapter cannot decode a RouteSync from a response.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: RouteSync,
  ) {
    writer.name("id")
    // id goes through the adapter registered for the ID scalar, not the UUID one, so its JSON form
    // follows that mapping even though it holds a java.util.UUID.
    customScalarAdapters.responseAdapterFor<java.util.UUID>(GraphQLID.type).toJson(writer,
        customScalarAdapters, value.id)
    if (value.originId is Optional.Present) {
      writer.name("originId")
      // present() unwraps the Optional and nullable() lets a null UUID be written as JSON null.
      customScalarAdapters.responseAdapterFor<java.util.UUID>(UUID.type).nullable().present().toJson(writer, customScalarAdapters, value.originId)
    }
    writer.name("name")
    StringAdapter.toJson(writer, customScalarAdapters, value.name)
    writer.name("description")
    StringAdapter.toJson(writer, customScalarAdapters, value.description)
    writer.name("type")
    StringAdapter.toJson(writer, customScalarAdapters, value.type)
    writer.name("createdAt")
    // The Date's JSON format is decided by the adapter registered for the Instant scalar, not
    // here.
    customScalarAdapters.responseAdapterFor<java.util.Date>(Instant.type).toJson(writer,
        customScalarAdapters, value.createdAt)
    writer.name("updatedAt")
    customScalarAdapters.responseAdapterFor<java.util.Date>(Instant.type).toJson(writer,
        customScalarAdapters, value.updatedAt)
    if (value.deletedAt is Optional.Present) {
      writer.name("deletedAt")
      customScalarAdapters.responseAdapterFor<java.util.Date>(Instant.type).nullable().present().toJson(writer, customScalarAdapters, value.deletedAt)
    }
  }
}
