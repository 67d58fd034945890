/*
 * Writes the variables of SynchronizeMapServersMutation as one "items" array of map server sync
 * objects. Reading always throws, and the caller opens and closes the surrounding object.
 */
package com.fenletix.logbook.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj
import com.fenletix.logbook.graphql.SynchronizeMapServersMutation
import com.fenletix.logbook.graphql.type.adapter.MapServerSync_InputAdapter

public object SynchronizeMapServersMutation_VariablesAdapter : Adapter<SynchronizeMapServersMutation> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      SynchronizeMapServersMutation = throw IllegalStateException("Input type used in output position")

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: SynchronizeMapServersMutation,
  ) {
    writer.name("items")
    // list() writes the array brackets and obj() the braces around each server's fields, keeping
    // list order; an empty list gives "items": [].
    MapServerSync_InputAdapter.obj().list().toJson(writer, customScalarAdapters, value.items)
  }
}
