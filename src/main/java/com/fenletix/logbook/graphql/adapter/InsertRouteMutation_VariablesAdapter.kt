/*
 * Writes the variables of InsertRouteMutation as a single "item" key holding the route input as a
 * nested JSON object. The caller opens and closes the surrounding variables object, and reading is
 * refused.
 */
package com.fenletix.logbook.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.fenletix.logbook.graphql.InsertRouteMutation
import com.fenletix.logbook.graphql.type.adapter.RouteInput_InputAdapter

public object InsertRouteMutation_VariablesAdapter : Adapter<InsertRouteMutation> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      InsertRouteMutation = throw IllegalStateException("Input type used in output position")

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: InsertRouteMutation,
  ) {
    writer.name("item")
    // obj() adds the braces around the fields that RouteInput_InputAdapter writes.
    RouteInput_InputAdapter.obj().toJson(writer, customScalarAdapters, value.item)
  }
}
