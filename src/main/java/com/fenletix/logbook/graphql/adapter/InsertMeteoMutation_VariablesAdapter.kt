/*
 * Writes InsertMeteoMutation's single variable, item, as a nested JSON object produced by
 * MeteoInput_InputAdapter, into the object the caller has opened. Reading variables always throws.
 */
package com.fenletix.logbook.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.fenletix.logbook.graphql.InsertMeteoMutation
import com.fenletix.logbook.graphql.type.adapter.MeteoInput_InputAdapter

public object InsertMeteoMutation_VariablesAdapter : Adapter<InsertMeteoMutation> {
  /**
   * Only the write direction is supported, so this method always throws IllegalStateException.
   */
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      InsertMeteoMutation = throw IllegalStateException("Input type used in output position")

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: InsertMeteoMutation,
  ) {
    writer.name("item")
    // obj() wraps the input adapter's fields in beginObject and endObject, so item becomes a
    // nested object under the item key.
    MeteoInput_InputAdapter.obj().toJson(writer, customScalarAdapters, value.item)
  }
}
