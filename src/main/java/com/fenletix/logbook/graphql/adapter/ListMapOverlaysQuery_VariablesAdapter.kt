/*
 * Turns a ListMapOverlaysQuery's search, paging, sorting, deletion, owner and ownerId arguments
 * into the request's JSON variables. Each argument is emitted only when set as Optional.Present,
 * and it is written through a present() adapter that unwraps it, so a present null is sent as JSON
 * null while an Absent one sends no key. Reading these variables from JSON is not supported.
 */
package com.fenletix.logbook.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.present
import com.fenletix.logbook.graphql.ListMapOverlaysQuery
import com.fenletix.logbook.graphql.type.UUID
import com.fenletix.logbook.graphql.type.adapter.SortOrder_ResponseAdapter

public object ListMapOverlaysQuery_VariablesAdapter : Adapter<ListMapOverlaysQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ListMapOverlaysQuery {
    // Variables are only ever written, so this always throws IllegalStateException.
    throw IllegalStateException("Input type used in output position")
  }

  /**
   * No beginObject or endObject is called here: the writer must already be positioned inside the
   * variables object.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ListMapOverlaysQuery) {
    if (value.search is Optional.Present) {
      writer.name("search")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.search)
    }
    if (value.skip is Optional.Present) {
      writer.name("skip")
      NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.skip)
    }
    if (value.limit is Optional.Present) {
      writer.name("limit")
      NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.limit)
    }
    if (value.sortBy is Optional.Present) {
      writer.name("sortBy")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.sortBy)
    }
    if (value.direction is Optional.Present) {
      writer.name("direction")
      // nullable() comes before present(), so a direction explicitly set to null is written as
      // JSON null instead of failing in the enum adapter.
      SortOrder_ResponseAdapter.nullable().present().toJson(writer, customScalarAdapters, value.direction)
    }
    if (value.includingDeleted is Optional.Present) {
      writer.name("includingDeleted")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.includingDeleted)
    }
    if (value.includingAllOwners is Optional.Present) {
      writer.name("includingAllOwners")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.includingAllOwners)
    }
    if (value.ownerId is Optional.Present) {
      writer.name("ownerId")
      // The ownerId adapter is fetched from customScalarAdapters for UUID.type each time and
      // converts a java.util.UUID.
      customScalarAdapters.responseAdapterFor<java.util.UUID>(UUID.type).nullable().present().toJson(writer, customScalarAdapters, value.ownerId)
    }
  }
}
