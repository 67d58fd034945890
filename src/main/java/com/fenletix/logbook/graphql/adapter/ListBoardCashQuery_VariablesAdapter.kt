/*
 * Serializes the variables of ListBoardCashQuery into JSON name/value pairs; it writes no braces,
 * so the caller must already have opened the variables object. Each of the eight variables is an
 * Apollo Optional: an Absent one is omitted entirely, while a Present one is unwrapped by
 * present() and written, with Present(null) giving an explicit JSON null. Reading variables back
 * is not supported.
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
import com.fenletix.logbook.graphql.ListBoardCashQuery
import com.fenletix.logbook.graphql.type.adapter.SortOrder_ResponseAdapter

object ListBoardCashQuery_VariablesAdapter : Adapter<ListBoardCashQuery> {
  /**
   * This fromJson always throws an IllegalStateException, because the adapter only serializes.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ListBoardCashQuery =
      throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: ListBoardCashQuery,
  ) {
    // Example: search = Optional.Present("cash") writes "search": "cash", Optional.Present(null)
    // writes "search": null, and Optional.Absent writes nothing, so the server uses the variable's
    // default.
    if (value.search is com.apollographql.apollo3.api.Optional.Present) {
      writer.name("search")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.search)
    }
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
      // direction goes through SortOrder_ResponseAdapter wrapped in nullable(), so Present(null)
      // is written as null without reaching that adapter.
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
      // ownerId uses the UUID custom scalar adapter from customScalarAdapters; nullable() handles
      // a null value and present() unwraps the Optional.
      customScalarAdapters.responseAdapterFor<java.util.UUID>(com.fenletix.logbook.graphql.type.UUID.type).nullable().present().toJson(writer, customScalarAdapters, value.ownerId)
    }
  }
}
