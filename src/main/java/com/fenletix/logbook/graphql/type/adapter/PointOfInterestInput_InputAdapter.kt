/*
 * Serializes a PointOfInterestInput into JSON name/value pairs for sending. It only works in that
 * direction, because reading this type back is refused. Strings go through StringAdapter, while
 * latitude, longitude and zoom go through DoubleAdapter.
 */
package com.fenletix.logbook.graphql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.DoubleAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.fenletix.logbook.graphql.type.PointOfInterestInput

public object PointOfInterestInput_InputAdapter : Adapter<PointOfInterestInput> {
  /**
   * Always throws IllegalStateException, because an input type only travels from the client to the
   * server.
   */
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      PointOfInterestInput = throw IllegalStateException("Input type used in output position")

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: PointOfInterestInput,
  ) {
    // Writes only the seven pairs, with no beginObject or endObject, so the caller must already
    // have an object open. The order of the calls here sets the order of the fields in the JSON.
    writer.name("name")
    StringAdapter.toJson(writer, customScalarAdapters, value.name)
    writer.name("group")
    StringAdapter.toJson(writer, customScalarAdapters, value.group)
    writer.name("icon")
    StringAdapter.toJson(writer, customScalarAdapters, value.icon)
    writer.name("description")
    StringAdapter.toJson(writer, customScalarAdapters, value.description)
    writer.name("latitude")
    DoubleAdapter.toJson(writer, customScalarAdapters, value.latitude)
    writer.name("longitude")
    DoubleAdapter.toJson(writer, customScalarAdapters, value.longitude)
    writer.name("zoom")
    DoubleAdapter.toJson(writer, customScalarAdapters, value.zoom)
  }
}
