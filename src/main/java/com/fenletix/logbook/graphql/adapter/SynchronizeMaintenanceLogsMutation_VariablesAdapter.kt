/*
 * Writes the variables of SynchronizeMaintenanceLogsMutation as one "items" array of maintenance
 * log sync objects. Reading throws IllegalStateException, and the caller provides the surrounding
 * JSON object.
 */
package com.fenletix.logbook.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj
import com.fenletix.logbook.graphql.SynchronizeMaintenanceLogsMutation
import com.fenletix.logbook.graphql.type.adapter.MaintenanceLogSync_InputAdapter

public object SynchronizeMaintenanceLogsMutation_VariablesAdapter : Adapter<SynchronizeMaintenanceLogsMutation> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      SynchronizeMaintenanceLogsMutation = throw IllegalStateException("Input type used in output position")

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: SynchronizeMaintenanceLogsMutation,
  ) {
    writer.name("items")
    // obj().list() writes "[", one braced object per maintenance log in list order, then "]"; an
    // empty list writes "items": [].
    MaintenanceLogSync_InputAdapter.obj().list().toJson(writer, customScalarAdapters, value.items)
  }
}
