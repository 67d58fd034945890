/*
 * Serializes an AnchorPointSync into the fields of a GraphQL input object and never reads one.
 * toJson always writes id, anchorId, latitude, longitude, createdAt and updatedAt. It writes
 * originId only when its Optional is Present, so an Absent value leaves the key out and
 * Present(null) sends an explicit null. The ID, UUID and Instant values are encoded by whatever
 * adapters customScalarAdapters holds for those scalar types, so those registrations must handle
 * java.util.UUID and java.util.Date.
 */
package com.fenletix.logbook.graphql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.DoubleAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.present
import com.fenletix.logbook.graphql.type.AnchorPointSync
import com.fenletix.logbook.graphql.type.GraphQLID
import com.fenletix.logbook.graphql.type.Instant
import com.fenletix.logbook.graphql.type.UUID

object AnchorPointSync_InputAdapter : Adapter<AnchorPointSync> {
  /**
   * Input types only travel from client to server, so decoding one from a response is refused with
   * IllegalStateException.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AnchorPointSync {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: AnchorPointSync,
  ) {
    // Only name/value pairs are written here, so the caller must already have opened the JSON
    // object.
    writer.name("id")
    customScalarAdapters.responseAdapterFor<java.util.UUID>(GraphQLID.type).toJson(writer, customScalarAdapters,
        value.id)
    if (value.originId is Optional.Present) {
      writer.name("originId")
      customScalarAdapters.responseAdapterFor<java.util.UUID>(UUID.type).nullable().present()
          .toJson(writer, customScalarAdapters, value.originId)
    }
    writer.name("anchorId")
    customScalarAdapters.responseAdapterFor<java.util.UUID>(UUID.type).toJson(writer, customScalarAdapters, value.anchorId)
    writer.name("latitude")
    DoubleAdapter.toJson(writer, customScalarAdapters, value.latitude)
    writer.name("longitude")
    DoubleAdapter.toJson(writer, customScalarAdapters, value.longitude)
    writer.name("createdAt")
    customScalarAdapters.responseAdapterFor<java.util.Date>(Instant.type).toJson(writer, customScalarAdapters, value.createdAt)
    writer.name("updatedAt")
    customScalarAdapters.responseAdapterFor<java.util.Date>(Instant.type).toJson(writer, customScalarAdapters, value.updatedAt)
  }
}
