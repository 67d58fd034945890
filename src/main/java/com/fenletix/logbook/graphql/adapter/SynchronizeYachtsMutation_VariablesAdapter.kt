/*
 * Writes the variables of SynchronizeYachtsMutation as a single "items" key holding an array of
 * yacht sync objects. Reading is refused with IllegalStateException, and the caller opens the
 * enclosing JSON object.
 */
package com.fenletix.logbook.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj
import com.fenletix.logbook.graphql.SynchronizeYachtsMutation
import com.fenletix.logbook.graphql.type.adapter.YachtSync_InputAdapter

public object SynchronizeYachtsMutation_VariablesAdapter : Adapter<SynchronizeYachtsMutation> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      SynchronizeYachtsMutation = throw IllegalStateException("Input type used in output position")

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: SynchronizeYachtsMutation,
  ) {
    writer.name("items")
    // list() writes the array brackets and obj() the braces around each yacht's fields, in list
    // order; an empty list gives "items": [].
    YachtSync_InputAdapter.obj().list().toJson(writer, customScalarAdapters, value.items)
  }
}
