/*
 * Writes the variables of SynchronizeRoutesMutation as one "items" array of route sync objects.
 * Reading is refused, and the caller opens and closes the surrounding JSON object.
 */
package com.fenletix.logbook.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj
import com.fenletix.logbook.graphql.SynchronizeRoutesMutation
import com.fenletix.logbook.graphql.type.adapter.RouteSync_InputAdapter

public object SynchronizeRoutesMutation_VariablesAdapter : Adapter<SynchronizeRoutesMutation> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      SynchronizeRoutesMutation = throw IllegalStateException("Input type used in output position")

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: SynchronizeRoutesMutation,
  ) {
    writer.name("items")
    // Each route becomes one braced object, in list order; an empty list still writes the key with
    // an empty array, "items": [].
    RouteSync_InputAdapter.obj().list().toJson(writer, customScalarAdapters, value.items)
  }
}
