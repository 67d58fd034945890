/*
 * Converts the LogEntryType enum to and from its GraphQL string: reading maps the next JSON string
 * through LogEntryType.safeValueOf, and writing emits rawValue, so both directions use one set of
 * raw names.
 */
package com.fenletix.logbook.graphql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.fenletix.logbook.graphql.type.LogEntryType

public object LogEntryType_ResponseAdapter : Adapter<LogEntryType> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LogEntryType {
    // The !! throws NullPointerException when nextString returns null, so this adapter never
    // returns a null LogEntryType.
    val rawValue = reader.nextString()!!
    return LogEntryType.safeValueOf(rawValue)
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: LogEntryType,
  ) {
    writer.value(value.rawValue)
  }
}
