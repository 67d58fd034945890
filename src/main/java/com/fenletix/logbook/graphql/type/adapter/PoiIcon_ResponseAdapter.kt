/*
 * Converts PoiIcon values to and from JSON strings. fromJson reads one string and maps it with
 * PoiIcon.safeValueOf, and toJson writes the value's rawValue back out.
 */
package com.fenletix.logbook.graphql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.fenletix.logbook.graphql.type.PoiIcon

public object PoiIcon_ResponseAdapter : Adapter<PoiIcon> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PoiIcon {
    // If the reader yields null, the !! throws NullPointerException.
    val rawValue = reader.nextString()!!
    return PoiIcon.safeValueOf(rawValue)
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: PoiIcon,
  ) {
    writer.value(value.rawValue)
  }
}
