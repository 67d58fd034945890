/*
 * Writes the variables of SynchronizePointsOfInterestMutation as a single "items" key holding an
 * array of point-of-interest sync objects. Reading always throws IllegalStateException, and the
 * caller supplies the enclosing variables object.
 */
package com.fenletix.logbook.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj
import com.fenletix.logbook.graphql.SynchronizePointsOfInterestMutation
import com.fenletix.logbook.graphql.type.adapter.PointOfInterestSync_InputAdapter

public object SynchronizePointsOfInterestMutation_VariablesAdapter : Adapter<SynchronizePointsOfInterestMutation> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      SynchronizePointsOfInterestMutation = throw IllegalStateException("Input type used in output position")

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: SynchronizePointsOfInterestMutation,
  ) {
    writer.name("items")
    // list() emits the brackets and obj() the braces for each point of interest, in list order;
    // with no elements the value is "items": [].
    PointOfInterestSync_InputAdapter.obj().list().toJson(writer, customScalarAdapters, value.items)
  }
}
