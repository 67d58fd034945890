/*
 * Writes the variables of SynchronizeLogEntriesMutation as a single "items" key holding an array
 * of log entry sync objects. Reading is refused, and the enclosing variables object is opened by
 * the caller.
 */
package com.fenletix.logbook.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj
import com.fenletix.logbook.graphql.SynchronizeLogEntriesMutation
import com.fenletix.logbook.graphql.type.adapter.LogEntrySync_InputAdapter

public object SynchronizeLogEntriesMutation_VariablesAdapter : Adapter<SynchronizeLogEntriesMutation> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      SynchronizeLogEntriesMutation = throw IllegalStateException("Input type used in output position")

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: SynchronizeLogEntriesMutation,
  ) {
    writer.name("items")
    // Every log entry becomes one braced object in the same order as value.items; an empty list is
    // still sent as "items": [].
    LogEntrySync_InputAdapter.obj().list().toJson(writer, customScalarAdapters, value.items)
  }
}
