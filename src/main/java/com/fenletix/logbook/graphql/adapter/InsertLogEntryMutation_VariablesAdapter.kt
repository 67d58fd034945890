/*
 * Writes InsertLogEntryMutation's single variable, item, as a nested JSON object produced by
 * LogEntryInput_InputAdapter, into the object the caller has opened. Reading variables always
 * throws.
 */
package com.fenletix.logbook.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.fenletix.logbook.graphql.InsertLogEntryMutation
import com.fenletix.logbook.graphql.type.adapter.LogEntryInput_InputAdapter

public object InsertLogEntryMutation_VariablesAdapter : Adapter<InsertLogEntryMutation> {
  /**
   * Only serialization is supported, so this method always throws IllegalStateException.
   */
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      InsertLogEntryMutation = throw IllegalStateException("Input type used in output position")

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: InsertLogEntryMutation,
  ) {
    writer.name("item")
    // obj() surrounds the input adapter's fields with beginObject and endObject, so item is sent
    // as its own nested object rather than as loose fields.
    LogEntryInput_InputAdapter.obj().toJson(writer, customScalarAdapters, value.item)
  }
}
