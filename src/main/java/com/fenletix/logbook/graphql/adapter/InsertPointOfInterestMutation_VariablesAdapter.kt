/*
 * Writes the variables of InsertPointOfInterestMutation as request JSON: one "item" key whose
 * value is the point-of-interest input object. It only writes a name/value pair, so the caller
 * must already be inside the enclosing variables object.
 */
package com.fenletix.logbook.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.fenletix.logbook.graphql.InsertPointOfInterestMutation
import com.fenletix.logbook.graphql.type.adapter.PointOfInterestInput_InputAdapter

public object InsertPointOfInterestMutation_VariablesAdapter : Adapter<InsertPointOfInterestMutation> {
  /**
   * Variables only travel to the server, so parsing them always throws IllegalStateException.
   */
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      InsertPointOfInterestMutation = throw IllegalStateException("Input type used in output position")

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: InsertPointOfInterestMutation,
  ) {
    writer.name("item")
    // obj() wraps the input adapter so its fields are written between braces, giving "item": { ...
    // }.
    PointOfInterestInput_InputAdapter.obj().toJson(writer, customScalarAdapters, value.item)
  }
}
