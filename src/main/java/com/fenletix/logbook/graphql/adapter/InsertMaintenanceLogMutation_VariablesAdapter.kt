/*
 * Writes InsertMaintenanceLogMutation's single variable, item, as a nested JSON object produced by
 * MaintenanceLogInput_InputAdapter, inside the object the caller has already begun. The reverse
 * direction always throws.
 */
package com.fenletix.logbook.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.fenletix.logbook.graphql.InsertMaintenanceLogMutation
import com.fenletix.logbook.graphql.type.adapter.MaintenanceLogInput_InputAdapter

public object InsertMaintenanceLogMutation_VariablesAdapter : Adapter<InsertMaintenanceLogMutation> {
  /**
   * Variables are write-only here, so this method always throws IllegalStateException.
   */
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      InsertMaintenanceLogMutation = throw IllegalStateException("Input type used in output position")

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: InsertMaintenanceLogMutation,
  ) {
    writer.name("item")
    // obj() wraps the input adapter in beginObject and endObject calls, so the fields of item form
    // a nested object under the item key.
    MaintenanceLogInput_InputAdapter.obj().toJson(writer, customScalarAdapters, value.item)
  }
}
