/*
 * Writes the ListLogEntriesQuery variables as JSON fields, one for each variable that is
 * Optional.Present; no braces are written, so the caller opens and closes the enclosing object.
 * The eight variables cover strings, ints, booleans, a SortOrder direction and a UUID ownerId,
 * with the same Optional handling for each. Parsing variables is rejected.
 */
package com.fenletix.logbook.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.present
import com.fenletix.logbook.graphql.ListLogEntriesQuery
import com.fenletix.logbook.graphql.type.adapter.SortOrder_ResponseAdapter

object ListLogEntriesQuery_VariablesAdapter : Adapter<ListLogEntriesQuery> {
  /**
   * This fromJson throws on every call, because the adapter covers only the outgoing direction.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ListLogEntriesQuery = throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: ListLogEntriesQuery,
  ) {
    if (value.search is com.apollographql.apollo3.api.Optional.Present) {
      writer.name("search")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.search)
    }
    // Example: skip = Optional.Present(40) emits "skip": 40, Present(null) emits "skip": null, and
    // Absent emits neither the name nor a value.
    if (value.skip is com.apollographql.apollo3.api.Optional.Present) {
      writer.name("skip")
      NullableIntAdapter.present().toJson(writer, customScalarAdapters,
          value.skip)
    }
    if (value.limit is com.apollographql.apollo3.api.Optional.Present) {
      writer.name("limit")
      NullableIntAdapter.present().toJson(writer, customScalarAdapters,
          value.limit)
    }
    if (value.sortBy is com.apollographql.apollo3.api.Optional.Present) {
      writer.name("sortBy")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.sortBy)
    }
    if (value.direction is com.apollographql.apollo3.api.Optional.Present) {
      writer.name("direction")
      // nullable() lets a Present(null) direction be written as JSON null without calling
      // SortOrder_ResponseAdapter.
      SortOrder_ResponseAdapter.nullable().present().toJson(writer,
          customScalarAdapters, value.direction)
    }
    if (value.includingDeleted is com.apollographql.apollo3.api.Optional.Present) {
      writer.name("includingDeleted")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters,
          value.includingDeleted)
    }
    if (value.includingAllOwners is com.apollographql.apollo3.api.Optional.Present) {
      writer.name("includingAllOwners")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters,
          value.includingAllOwners)
    }
    if (value.ownerId is com.apollographql.apollo3.api.Optional.Present) {
      writer.name("ownerId")
      // The UUID scalar adapter is looked up in customScalarAdapters on each call; present()
      // unwraps the Optional and nullable() handles a null inside it.
      customScalarAdapters.responseAdapterFor<java.util.UUID>(com.fenletix.logbook.graphql.type.UUID.type).nullable().present().toJson(writer, customScalarAdapters, value.ownerId)
    }
  }
}
