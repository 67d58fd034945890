/*
 * Writes InsertPersonMutation's single variable, item, as a nested JSON object produced by
 * PersonInput_InputAdapter, inside the object the caller has already begun. The reverse direction
 * always throws.
 */
package com.fenletix.logbook.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.fenletix.logbook.graphql.InsertPersonMutation
import com.fenletix.logbook.graphql.type.adapter.PersonInput_InputAdapter

public object InsertPersonMutation_VariablesAdapter : Adapter<InsertPersonMutation> {
  /**
   * Variables are never read back, so this method always throws IllegalStateException.
   */
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      InsertPersonMutation = throw IllegalStateException("Input type used in output position")

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: InsertPersonMutation,
  ) {
    writer.name("item")
    // obj() surrounds the input adapter's output with beginObject and endObject, so the fields of
    // item are nested under the item key.
    PersonInput_InputAdapter.obj().toJson(writer, customScalarAdapters, value.item)
  }
}
