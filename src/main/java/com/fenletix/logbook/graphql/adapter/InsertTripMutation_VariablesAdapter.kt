/*
 * Writes the variables of InsertTripMutation as one "item" key whose value is the trip input
 * object. Reading always throws, and the caller supplies the enclosing JSON object.
 */
package com.fenletix.logbook.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.fenletix.logbook.graphql.InsertTripMutation
import com.fenletix.logbook.graphql.type.adapter.TripInput_InputAdapter

public object InsertTripMutation_VariablesAdapter : Adapter<InsertTripMutation> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      InsertTripMutation = throw IllegalStateException("Input type used in output position")

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: InsertTripMutation,
  ) {
    writer.name("item")
    // obj() brackets the fields that TripInput_InputAdapter emits, so the result is "item": { ...
    // }.
    TripInput_InputAdapter.obj().toJson(writer, customScalarAdapters, value.item)
  }
}
