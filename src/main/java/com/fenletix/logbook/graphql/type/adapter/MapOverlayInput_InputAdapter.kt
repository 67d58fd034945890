/*
 * Writes a MapOverlayInput as JSON for a GraphQL request and refuses to read one back. The name
 * and the four bounding doubles south, west, north and east are always written. The four editor
 * fields are Optional, and each appears only when Present, so a caller can send any subset of
 * them.
 */
package com.fenletix.logbook.graphql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.DoubleAdapter
import com.apollographql.apollo3.api.NullableDoubleAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.present
import com.fenletix.logbook.graphql.type.MapOverlayInput

object MapOverlayInput_InputAdapter : Adapter<MapOverlayInput> {
  /**
   * Reading is unsupported for input types and always throws IllegalStateException.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MapOverlayInput {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: MapOverlayInput,
  ) {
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
    // NullableDoubleAdapter.present() unwraps Optional.Present and writes its Double? as a number
    // or a JSON null; for example Present(null) yields "editorLatitude": null, while Absent yields
    // no key at all.
    if (value.editorLatitude is Optional.Present) {
      writer.name("editorLatitude")
      NullableDoubleAdapter.present().toJson(writer, customScalarAdapters, value.editorLatitude)
    }
    if (value.editorLongitude is Optional.Present) {
      writer.name("editorLongitude")
      NullableDoubleAdapter.present().toJson(writer, customScalarAdapters, value.editorLongitude)
    }
    if (value.editorZoom is Optional.Present) {
      writer.name("editorZoom")
      // The zoom and transparency fields use the Int counterpart, with the same Absent and
      // Present(null) behaviour.
      NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.editorZoom)
    }
    if (value.editorTransparency is Optional.Present) {
      writer.name("editorTransparency")
      NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.editorTransparency)
    }
  }
}
