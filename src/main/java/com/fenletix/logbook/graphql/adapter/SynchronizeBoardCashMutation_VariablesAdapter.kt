/*
 * Writes the variables of SynchronizeBoardCashMutation as one "items" array of board cash sync
 * objects. Parsing always throws IllegalStateException, and the caller supplies the surrounding
 * JSON object.
 */
package com.fenletix.logbook.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj
import com.fenletix.logbook.graphql.SynchronizeBoardCashMutation
import com.fenletix.logbook.graphql.type.adapter.BoardCashSync_InputAdapter

public object SynchronizeBoardCashMutation_VariablesAdapter : Adapter<SynchronizeBoardCashMutation> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      SynchronizeBoardCashMutation = throw IllegalStateException("Input type used in output position")

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: SynchronizeBoardCashMutation,
  ) {
    writer.name("items")
    // list() emits the array brackets and obj() emits the braces for each element, keeping list
    // order; three entries give three objects, and none gives "items": [].
    BoardCashSync_InputAdapter.obj().list().toJson(writer, customScalarAdapters, value.items)
  }
}
