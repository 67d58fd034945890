/*
 * Writes a MapServerSync as JSON for a GraphQL request; reading one throws IllegalStateException
 * because input types only travel outward. It emits the same map-server fields as the input form.
 * An id and an Optional originId come first, and createdAt, updatedAt and an Optional deletedAt
 * come last. Custom scalars are resolved from customScalarAdapters on each call, and Optional
 * fields are written only when Present. The method writes bare name/value pairs, so the enclosing
 * object must already be open.
 */
package com.fenletix.logbook.graphql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.present
import com.fenletix.logbook.graphql.type.GraphQLID
import com.fenletix.logbook.graphql.type.Instant
import com.fenletix.logbook.graphql.type.MapServerSync
import com.fenletix.logbook.graphql.type.UUID

object MapServerSync_InputAdapter : Adapter<MapServerSync> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MapServerSync {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: MapServerSync,
  ) {
    // id and originId both hold java.util.UUID but are written by the adapters registered for the
    // ID and UUID scalars respectively.
    writer.name("id")
    customScalarAdapters.responseAdapterFor<java.util.UUID>(GraphQLID.type).toJson(writer, customScalarAdapters,
        value.id)
    // nullable().present() writes Present(null) as an explicit null and Present(uuid) as the UUID,
    // while Absent skips the key.
    if (value.originId is Optional.Present) {
      writer.name("originId")
      customScalarAdapters.responseAdapterFor<java.util.UUID>(UUID.type).nullable().present().toJson(writer,
          customScalarAdapters, value.originId)
    }
    writer.name("name")
    StringAdapter.toJson(writer, customScalarAdapters, value.name)
    writer.name("url")
    StringAdapter.toJson(writer, customScalarAdapters, value.url)
    writer.name("order")
    IntAdapter.toJson(writer, customScalarAdapters, value.order)
    writer.name("type")
    // type is serialized by TileServerType_ResponseAdapter rather than a built-in scalar adapter.
    TileServerType_ResponseAdapter.toJson(writer, customScalarAdapters, value.type)
    writer.name("isPublic")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.isPublic)
    // zoomMin, zoomMax and downloadUrl use the nullable built-in adapters behind the same Present
    // check; for example, Absent gives no zoomMax key and Present(18) gives "zoomMax": 18.
    if (value.zoomMin is Optional.Present) {
      writer.name("zoomMin")
      NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.zoomMin)
    }
    if (value.zoomMax is Optional.Present) {
      writer.name("zoomMax")
      NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.zoomMax)
    }
    writer.name("downloadable")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.downloadable)
    if (value.downloadUrl is Optional.Present) {
      writer.name("downloadUrl")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.downloadUrl)
    }
    writer.name("mirrors")
    StringAdapter.toJson(writer, customScalarAdapters, value.mirrors)
    writer.name("retina")
    StringAdapter.toJson(writer, customScalarAdapters, value.retina)
    writer.name("attribution")
    StringAdapter.toJson(writer, customScalarAdapters, value.attribution)
    // createdAt and updatedAt are required Date values and always pass through the Instant scalar
    // adapter.
    writer.name("createdAt")
    customScalarAdapters.responseAdapterFor<java.util.Date>(Instant.type).toJson(writer, customScalarAdapters,
        value.createdAt)
    writer.name("updatedAt")
    customScalarAdapters.responseAdapterFor<java.util.Date>(Instant.type).toJson(writer, customScalarAdapters,
        value.updatedAt)
    // deletedAt is the last key written: Present(null) sends an explicit null, while Absent omits
    // it.
    if (value.deletedAt is Optional.Present) {
      writer.name("deletedAt")
      customScalarAdapters.responseAdapterFor<java.util.Date>(Instant.type).nullable().present().toJson(writer,
          customScalarAdapters, value.deletedAt)
    }
  }
}
