/*
 * Writes the variables of SynchronizeMeteosMutation as a single "items" key holding an array of
 * meteo sync objects. Reading throws IllegalStateException, and the enclosing variables object
 * comes from the caller.
 */
package com.fenletix.logbook.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj
import com.fenletix.logbook.graphql.SynchronizeMeteosMutation
import com.fenletix.logbook.graphql.type.adapter.MeteoSync_InputAdapter

public object SynchronizeMeteosMutation_VariablesAdapter : Adapter<SynchronizeMeteosMutation> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      SynchronizeMeteosMutation = throw IllegalStateException("Input type used in output position")

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: SynchronizeMeteosMutation,
  ) {
    writer.name("items")
    // One braced object is written per element in list order, so two readings give [{...},{...}]
    // and none gives [].
    MeteoSync_InputAdapter.obj().list().toJson(writer, customScalarAdapters, value.items)
  }
}
