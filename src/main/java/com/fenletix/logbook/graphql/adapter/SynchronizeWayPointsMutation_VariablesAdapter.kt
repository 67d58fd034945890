/*
 * Writes the variables of SynchronizeWayPointsMutation as one "items" array of waypoint sync
 * objects. Reading always throws, and the caller supplies the surrounding variables object.
 */
package com.fenletix.logbook.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj
import com.fenletix.logbook.graphql.SynchronizeWayPointsMutation
import com.fenletix.logbook.graphql.type.adapter.WayPointSync_InputAdapter

public object SynchronizeWayPointsMutation_VariablesAdapter : Adapter<SynchronizeWayPointsMutation> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      SynchronizeWayPointsMutation = throw IllegalStateException("Input type used in output position")

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: SynchronizeWayPointsMutation,
  ) {
    writer.name("items")
    // Every waypoint becomes one braced object inside the array in list order; two waypoints give
    // [{...},{...}] and none gives [].
    WayPointSync_InputAdapter.obj().list().toJson(writer, customScalarAdapters, value.items)
  }
}
