/*
 * Writes the variables of SynchronizeMapOverlaysMutation as a single "items" key holding an array
 * of map overlay sync objects. Parsing is refused, and the caller supplies the enclosing variables
 * object.
 */
package com.fenletix.logbook.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj
import com.fenletix.logbook.graphql.SynchronizeMapOverlaysMutation
import com.fenletix.logbook.graphql.type.adapter.MapOverlaySync_InputAdapter

public object SynchronizeMapOverlaysMutation_VariablesAdapter : Adapter<SynchronizeMapOverlaysMutation> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      SynchronizeMapOverlaysMutation = throw IllegalStateException("Input type used in output position")

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: SynchronizeMapOverlaysMutation,
  ) {
    writer.name("items")
    // Each overlay becomes one braced object, in list order, inside the array; with no overlays
    // the value is an empty array, [].
    MapOverlaySync_InputAdapter.obj().list().toJson(writer, customScalarAdapters, value.items)
  }
}
