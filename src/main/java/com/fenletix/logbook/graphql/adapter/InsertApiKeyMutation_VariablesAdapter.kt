/*
 * Writes InsertApiKeyMutation's one variable, item, as a nested JSON object built by
 * ApiKeyInput_InputAdapter, inside the object the caller has opened. Reading it back always
 * throws.
 */
package com.fenletix.logbook.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.fenletix.logbook.graphql.InsertApiKeyMutation
import com.fenletix.logbook.graphql.type.adapter.ApiKeyInput_InputAdapter

public object InsertApiKeyMutation_VariablesAdapter : Adapter<InsertApiKeyMutation> {
  /**
   * Variables are only serialized, so this method always throws IllegalStateException.
   */
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      InsertApiKeyMutation = throw IllegalStateException("Input type used in output position")

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: InsertApiKeyMutation,
  ) {
    writer.name("item")
    // obj() wraps the input adapter with beginObject and endObject, so the fields of item land in
    // their own nested object under the item key.
    ApiKeyInput_InputAdapter.obj().toJson(writer, customScalarAdapters, value.item)
  }
}
