/*
 * Writes the variables of InsertYachtMutation as a single "item" key holding the yacht input as a
 * nested object. Reading always throws, and the caller provides the surrounding variables object.
 */
package com.fenletix.logbook.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.fenletix.logbook.graphql.InsertYachtMutation
import com.fenletix.logbook.graphql.type.adapter.YachtInput_InputAdapter

public object InsertYachtMutation_VariablesAdapter : Adapter<InsertYachtMutation> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      InsertYachtMutation = throw IllegalStateException("Input type used in output position")

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: InsertYachtMutation,
  ) {
    writer.name("item")
    // obj() turns the fields written by YachtInput_InputAdapter into a braced object under "item".
    YachtInput_InputAdapter.obj().toJson(writer, customScalarAdapters, value.item)
  }
}
