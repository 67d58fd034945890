/*
 * Writes InsertMapServerMutation's single variable, item, as a nested JSON object produced by
 * MapServerInput_InputAdapter, inside the object the caller has already opened. The read direction
 * always throws.
 */
package com.fenletix.logbook.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.fenletix.logbook.graphql.InsertMapServerMutation
import com.fenletix.logbook.graphql.type.adapter.MapServerInput_InputAdapter

public object InsertMapServerMutation_VariablesAdapter : Adapter<InsertMapServerMutation> {
  /**
   * Variables only travel outward, so this method always throws IllegalStateException.
   */
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      InsertMapServerMutation = throw IllegalStateException("Input type used in output position")

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: InsertMapServerMutation,
  ) {
    writer.name("item")
    // obj() brackets the input adapter with beginObject and endObject, so item arrives as its own
    // nested object instead of fields merged into the variables.
    MapServerInput_InputAdapter.obj().toJson(writer, customScalarAdapters, value.item)
  }
}
