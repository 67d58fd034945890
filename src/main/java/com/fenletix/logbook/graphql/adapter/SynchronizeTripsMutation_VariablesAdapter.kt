/*
 * Writes the variables of SynchronizeTripsMutation as a single "items" key holding an array of
 * trip sync objects. Parsing throws IllegalStateException, and the enclosing object is provided by
 * the caller.
 */
package com.fenletix.logbook.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj
import com.fenletix.logbook.graphql.SynchronizeTripsMutation
import com.fenletix.logbook.graphql.type.adapter.TripSync_InputAdapter

public object SynchronizeTripsMutation_VariablesAdapter : Adapter<SynchronizeTripsMutation> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      SynchronizeTripsMutation = throw IllegalStateException("Input type used in output position")

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: SynchronizeTripsMutation,
  ) {
    writer.name("items")
    // obj().list() writes one braced object per trip in list order, so an empty list gives
    // "items": [].
    TripSync_InputAdapter.obj().list().toJson(writer, customScalarAdapters, value.items)
  }
}
