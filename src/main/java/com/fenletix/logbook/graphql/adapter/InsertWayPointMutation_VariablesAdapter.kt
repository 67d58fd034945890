/*
 * Writes the variables of InsertWayPointMutation as one "item" key holding the waypoint input
 * object. Parsing is refused with IllegalStateException, and the enclosing object comes from the
 * caller.
 */
package com.fenletix.logbook.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.fenletix.logbook.graphql.InsertWayPointMutation
import com.fenletix.logbook.graphql.type.adapter.WayPointInput_InputAdapter

public object InsertWayPointMutation_VariablesAdapter : Adapter<InsertWayPointMutation> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      InsertWayPointMutation = throw IllegalStateException("Input type used in output position")

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: InsertWayPointMutation,
  ) {
    writer.name("item")
    // The name must be written before its value; obj() then adds the braces around the waypoint
    // fields.
    WayPointInput_InputAdapter.obj().toJson(writer, customScalarAdapters, value.item)
  }
}
