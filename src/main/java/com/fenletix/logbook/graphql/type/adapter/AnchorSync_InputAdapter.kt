/*
 * Writes an AnchorSync as a GraphQL input object for sending and refuses to read one back. The
 * required fields are always written: id, latitude, longitude, coordinates, isActive, token and
 * both timestamps. originId and radius are written only when their Optional is Present, where
 * Present(null) gives an explicit null and Absent leaves the key out. The UUID, ID and Instant
 * values are encoded by the adapters registered in customScalarAdapters for those scalar types.
 */
package com.fenletix.logbook.graphql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.DoubleAdapter
import com.apollographql.apollo3.api.NullableDoubleAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.present
import com.fenletix.logbook.graphql.type.AnchorSync
import com.fenletix.logbook.graphql.type.GraphQLID
import com.fenletix.logbook.graphql.type.Instant
import com.fenletix.logbook.graphql.type.UUID

object AnchorSync_InputAdapter : Adapter<AnchorSync> {
  /**
   * Reading is unsupported because this type is only ever sent, so any call throws
   * IllegalStateException.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AnchorSync {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: AnchorSync,
  ) {
    writer.name("id")
    customScalarAdapters.responseAdapterFor<java.util.UUID>(GraphQLID.type).toJson(writer, customScalarAdapters,
        value.id)
    if (value.originId is Optional.Present) {
      writer.name("originId")
      customScalarAdapters.responseAdapterFor<java.util.UUID>(UUID.type).nullable().present()
          .toJson(writer, customScalarAdapters, value.originId)
    }
    writer.name("latitude")
    DoubleAdapter.toJson(writer, customScalarAdapters, value.latitude)
    writer.name("longitude")
    DoubleAdapter.toJson(writer, customScalarAdapters, value.longitude)
    // NullableDoubleAdapter.present() unwraps the Optional: Present(25.0) writes "radius": 25.0,
    // and Present(null) writes "radius": null.
    if (value.radius is Optional.Present) {
      writer.name("radius")
      NullableDoubleAdapter.present().toJson(writer, customScalarAdapters, value.radius)
    }
    writer.name("coordinates")
    // Written as a JSON array whose elements are non-null doubles, so an empty list becomes [].
    DoubleAdapter.list().toJson(writer, customScalarAdapters, value.coordinates)
    writer.name("isActive")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.isActive)
    writer.name("token")
    StringAdapter.toJson(writer, customScalarAdapters, value.token)
    writer.name("createdAt")
    customScalarAdapters.responseAdapterFor<java.util.Date>(Instant.type).toJson(writer, customScalarAdapters, value.createdAt)
    writer.name("updatedAt")
    customScalarAdapters.responseAdapterFor<java.util.Date>(Instant.type).toJson(writer, customScalarAdapters, value.updatedAt)
  }
}
