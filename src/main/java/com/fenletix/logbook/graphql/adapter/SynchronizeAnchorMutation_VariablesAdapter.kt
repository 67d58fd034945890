/*
 * Writes the variables of SynchronizeAnchorMutation as three keys in order: "state" and "anchor"
 * as single nested objects, then "points" as an array of point objects. Each name call is followed
 * by exactly one value, which keeps keys and values paired in the writer. Reading throws
 * IllegalStateException.
 */
package com.fenletix.logbook.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj
import com.fenletix.logbook.graphql.SynchronizeAnchorMutation
import com.fenletix.logbook.graphql.type.adapter.AnchorPointSync_InputAdapter
import com.fenletix.logbook.graphql.type.adapter.AnchorStateInput_InputAdapter
import com.fenletix.logbook.graphql.type.adapter.AnchorSync_InputAdapter

public object SynchronizeAnchorMutation_VariablesAdapter : Adapter<SynchronizeAnchorMutation> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      SynchronizeAnchorMutation = throw IllegalStateException("Input type used in output position")

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: SynchronizeAnchorMutation,
  ) {
    writer.name("state")
    // The state object's fields come from AnchorStateInput_InputAdapter, with obj() adding the
    // braces.
    AnchorStateInput_InputAdapter.obj().toJson(writer, customScalarAdapters, value.state)
    writer.name("anchor")
    AnchorSync_InputAdapter.obj().toJson(writer, customScalarAdapters, value.anchor)
    writer.name("points")
    // Each point becomes one braced object in list order; an empty points list still writes
    // "points": [].
    AnchorPointSync_InputAdapter.obj().list().toJson(writer, customScalarAdapters, value.points)
  }
}
