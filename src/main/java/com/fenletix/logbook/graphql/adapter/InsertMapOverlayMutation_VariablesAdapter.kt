/*
 * Writes InsertMapOverlayMutation's single variable, item, as a nested JSON object produced by
 * MapOverlayInput_InputAdapter, into the object the caller has opened. Reading variables back
 * always throws.
 */
package com.fenletix.logbook.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.fenletix.logbook.graphql.InsertMapOverlayMutation
import com.fenletix.logbook.graphql.type.adapter.MapOverlayInput_InputAdapter

public object InsertMapOverlayMutation_VariablesAdapter : Adapter<InsertMapOverlayMutation> {
  /**
   * Variables are never deserialized, so this method always throws IllegalStateException.
   */
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      InsertMapOverlayMutation = throw IllegalStateException("Input type used in output position")

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: InsertMapOverlayMutation,
  ) {
    writer.name("item")
    // obj() adds beginObject and endObject around the input adapter's output, which places the
    // fields of item in a nested object under this key.
    MapOverlayInput_InputAdapter.obj().toJson(writer, customScalarAdapters, value.item)
  }
}
