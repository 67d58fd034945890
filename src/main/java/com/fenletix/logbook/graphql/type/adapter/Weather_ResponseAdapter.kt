/*
 * Turns a JSON string into a Weather value via Weather.safeValueOf, and writes a Weather back as
 * its rawValue string.
 */
package com.fenletix.logbook.graphql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.fenletix.logbook.graphql.type.Weather

public object Weather_ResponseAdapter : Adapter<Weather> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Weather {
    // A JSON null reaching here fails at the !! with a NullPointerException.
    val rawValue = reader.nextString()!!
    return Weather.safeValueOf(rawValue)
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: Weather,
  ) {
    writer.value(value.rawValue)
  }
}
