/*
 * Writes the variables of a ListMaintenanceLogsQuery into a GraphQL request's JSON variables
 * object. Only arguments the caller wrapped in Optional.Present are written; an Absent one leaves
 * its key out. Each present value goes through a present() adapter that unwraps it, so a present
 * null becomes an explicit JSON null. Parsing variables back from JSON is refused.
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
import com.fenletix.logbook.graphql.ListMaintenanceLogsQuery
import com.fenletix.logbook.graphql.type.UUID
import com.fenletix.logbook.graphql.type.adapter.SortOrder_ResponseAdapter

public object ListMaintenanceLogsQuery_VariablesAdapter : Adapter<ListMaintenanceLogsQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ListMaintenanceLogsQuery {
    // Variables only travel outward, so every attempt to read this type from JSON fails with
    // IllegalStateException.
    throw IllegalStateException("Input type used in output position")
  }

  /**
   * Only names and values are written here, with no beginObject or endObject, so the caller must
   * already have opened the enclosing object on the writer.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      value: ListMaintenanceLogsQuery) {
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
      // The SortOrder enum adapter is made nullable before present(), so Optional.Present(null) is
      // written as JSON null.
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
      // The UUID scalar adapter is looked up in customScalarAdapters on each call, mapping
      // UUID.type to java.util.UUID.
      customScalarAdapters.responseAdapterFor<java.util.UUID>(UUID.type).nullable().present().toJson(writer, customScalarAdapters, value.ownerId)
    }
  }
}
