/*
 * Converts the Feature enum to and from its GraphQL string form: reading takes the next JSON
 * string and maps it through Feature.safeValueOf, and writing emits the value's rawValue, so a
 * value written here reads back through the same raw string.
 */
package com.fenletix.logbook.graphql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.fenletix.logbook.graphql.type.Feature

public object Feature_ResponseAdapter : Adapter<Feature> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Feature {
    // The !! throws NullPointerException if nextString returns null, so this adapter never returns
    // a null Feature.
    val rawValue = reader.nextString()!!
    return Feature.safeValueOf(rawValue)
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: Feature,
  ) {
    writer.value(value.rawValue)
  }
}
