/*
 * Maps YachtType to and from JSON strings. fromJson resolves the string with YachtType.safeValueOf
 * and toJson writes rawValue, so both directions use the same raw text.
 */
package com.fenletix.logbook.graphql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.fenletix.logbook.graphql.type.YachtType

public object YachtType_ResponseAdapter : Adapter<YachtType> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): YachtType {
    // The !! turns a null from the reader into a NullPointerException.
    val rawValue = reader.nextString()!!
    return YachtType.safeValueOf(rawValue)
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: YachtType,
  ) {
    writer.value(value.rawValue)
  }
}
