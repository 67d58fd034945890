/*
 * Writes a MapServerInput as JSON for a GraphQL request and throws if asked to read one. Required
 * fields are written unconditionally in a fixed order. zoomMin, zoomMax and downloadUrl are
 * Optional and appear only when Present, so a caller can tell an unsent value apart from an
 * explicit null.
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
import com.apollographql.apollo3.api.present
import com.fenletix.logbook.graphql.type.MapServerInput

object MapServerInput_InputAdapter : Adapter<MapServerInput> {
  /**
   * Input types are never parsed from responses, so this always throws.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MapServerInput {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: MapServerInput,
  ) {
    writer.name("name")
    StringAdapter.toJson(writer, customScalarAdapters, value.name)
    writer.name("url")
    StringAdapter.toJson(writer, customScalarAdapters, value.url)
    writer.name("order")
    IntAdapter.toJson(writer, customScalarAdapters, value.order)
    writer.name("type")
    // type is written by TileServerType_ResponseAdapter, the only field here not handled by a
    // built-in scalar adapter.
    TileServerType_ResponseAdapter.toJson(writer, customScalarAdapters, value.type)
    writer.name("isPublic")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.isPublic)
    // For zoomMin, Absent writes nothing, Present(null) writes "zoomMin": null and Present(5)
    // writes "zoomMin": 5; zoomMax and downloadUrl follow the same rule.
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
    // mirrors and retina are plain non-null strings here, so each key is always sent.
    StringAdapter.toJson(writer, customScalarAdapters, value.mirrors)
    writer.name("retina")
    StringAdapter.toJson(writer, customScalarAdapters, value.retina)
    writer.name("attribution")
    StringAdapter.toJson(writer, customScalarAdapters, value.attribution)
  }
}
