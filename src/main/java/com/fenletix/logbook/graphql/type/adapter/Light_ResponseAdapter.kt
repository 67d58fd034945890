/*
 * Converts the Light enum to and from its GraphQL string: fromJson maps the next JSON string
 * through Light.safeValueOf, and toJson writes the value's rawValue, so both use the same raw
 * names.
 */
package com.fenletix.logbook.graphql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.fenletix.logbook.graphql.type.Light

public object Light_ResponseAdapter : Adapter<Light> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Light {
    // If nextString returns null, the !! throws NullPointerException, so this adapter never
    // returns a null Light.
    val rawValue = reader.nextString()!!
    return Light.safeValueOf(rawValue)
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: Light,
  ) {
    writer.value(value.rawValue)
  }
}
