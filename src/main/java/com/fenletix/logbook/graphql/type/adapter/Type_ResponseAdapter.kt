/*
 * Converts Type values between JSON strings and the enum type. Reading goes through
 * Type.safeValueOf on the raw string, and writing emits rawValue.
 */
package com.fenletix.logbook.graphql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.fenletix.logbook.graphql.type.Type

public object Type_ResponseAdapter : Adapter<Type> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Type {
    // A null string here ends in a NullPointerException from the !!.
    val rawValue = reader.nextString()!!
    return Type.safeValueOf(rawValue)
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: Type,
  ) {
    writer.value(value.rawValue)
  }
}
