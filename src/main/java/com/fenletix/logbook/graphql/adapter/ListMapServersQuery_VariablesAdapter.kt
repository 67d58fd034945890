/*
 * Serializes the query's optional variables into JSON for the request; the query is never parsed
 * back from JSON, so fromJson fails whenever it is called. Each variable is an Optional, and only
 * Present values are written. An Absent variable is left out of the request entirely, while
 * Present(null) writes an explicit null.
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
import com.fenletix.logbook.graphql.ListMapServersQuery
import com.fenletix.logbook.graphql.type.UUID
import com.fenletix.logbook.graphql.type.adapter.SortOrder_ResponseAdapter

public object ListMapServersQuery_VariablesAdapter : Adapter<ListMapServersQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ListMapServersQuery {
    // Variables only travel from client to server, so reading them is treated as an error.
    error("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: ListMapServersQuery
  ) {
    // For example, skip = Optional.Present(20) with limit = Optional.Absent writes "skip": 20 and
    // no limit key. The cast is needed because present() adapters take the Present wrapper.
    if (value.search is Optional.Present) {
      writer.name("search")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.search as Optional.Present)
    }

    if (value.skip is Optional.Present) {
      writer.name("skip")
      NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.skip as Optional.Present)
    }

    if (value.limit is Optional.Present) {
      writer.name("limit")
      NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.limit as Optional.Present)
    }

    if (value.sortBy is Optional.Present) {
      writer.name("sortBy")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.sortBy as Optional.Present)
    }

    if (value.direction is Optional.Present) {
      writer.name("direction")
      // The enum adapter is made nullable before present() so that a Present(null) direction
      // writes JSON null.
      SortOrder_ResponseAdapter.nullable().present().toJson(writer, customScalarAdapters, value.direction as Optional.Present)
    }

    if (value.includingDeleted is Optional.Present) {
      writer.name("includingDeleted")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.includingDeleted as Optional.Present)
    }

    if (value.includingAllOwners is Optional.Present) {
      writer.name("includingAllOwners")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.includingAllOwners as Optional.Present)
    }

    if (value.ownerId is Optional.Present) {
      writer.name("ownerId")
      // ownerId is serialized with the adapter registered in customScalarAdapters for the UUID
      // scalar type.
      customScalarAdapters.responseAdapterFor<java.util.UUID>(UUID.type).nullable().present().toJson(writer, customScalarAdapters, value.ownerId as Optional.Present)
    }
  }
}
