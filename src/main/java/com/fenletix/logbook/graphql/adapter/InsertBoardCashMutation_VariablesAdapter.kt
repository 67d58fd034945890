/*
 * Writes InsertBoardCashMutation's single variable, item, as a nested JSON object produced by
 * BoardCashInput_InputAdapter, inside the object the caller has already opened. The read direction
 * always throws.
 */
package com.fenletix.logbook.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.fenletix.logbook.graphql.InsertBoardCashMutation
import com.fenletix.logbook.graphql.type.adapter.BoardCashInput_InputAdapter

public object InsertBoardCashMutation_VariablesAdapter : Adapter<InsertBoardCashMutation> {
  /**
   * Variables never come back in responses, so this method always throws IllegalStateException.
   */
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      InsertBoardCashMutation = throw IllegalStateException("Input type used in output position")

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: InsertBoardCashMutation,
  ) {
    writer.name("item")
    // obj() brackets the input adapter's output with beginObject and endObject, which nests the
    // fields of item under the item key.
    BoardCashInput_InputAdapter.obj().toJson(writer, customScalarAdapters, value.item)
  }
}
