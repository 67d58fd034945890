/*
 * Turns a trip list query's eight optional arguments into GraphQL variables, writing a key only
 * when the argument is Optional.Present. Each value goes through a nullable adapter wrapped by
 * present(), which unwraps the Optional. As a result, Present(null) is sent as an explicit null,
 * while Absent leaves the key out. Only names and values are written: this adapter never begins or
 * ends a JSON object itself.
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
import com.fenletix.logbook.graphql.ListTripsQuery
import com.fenletix.logbook.graphql.type.UUID
import com.fenletix.logbook.graphql.type.adapter.SortOrder_ResponseAdapter

/**
 * Writes the variables of [ListTripsQuery]; reading them back is not supported.
 */
object ListTripsQuery_VariablesAdapter : Adapter<ListTripsQuery> {
  /**
   * Parsing is rejected outright: any call throws IllegalStateException and reads nothing from the
   * reader.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ListTripsQuery = throw IllegalStateException("Input type used in output position")

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ListTripsQuery) {
    // GraphQL tells an omitted variable apart from one set to null, so Absent is skipped entirely
    // while Present(null) still reaches the writer as null.
    if (value.search is Optional.Present)
    {
      writer.name("search")
      // For example, search = Present("harbor") writes "search": "harbor", and Present(null)
      // writes "search": null.
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.search)
    }

    if (value.skip is Optional.Present)
    {
      writer.name("skip")
      NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.skip)
    }

    if (value.limit is Optional.Present)
    {
      writer.name("limit")
      NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.limit)
    }

    if (value.sortBy is Optional.Present)
    {
      writer.name("sortBy")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.sortBy)
    }

    if (value.direction is Optional.Present)
    {
      writer.name("direction")
      // direction is an enum, so the enum adapter is made nullable before present(); Present(null)
      // writes null without ever reaching SortOrder_ResponseAdapter.
      SortOrder_ResponseAdapter.nullable().present().toJson(writer, customScalarAdapters, value.direction)
    }

    if (value.includingDeleted is Optional.Present)
    {
      writer.name("includingDeleted")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.includingDeleted)
    }

    if (value.includingAllOwners is Optional.Present)
    {
      writer.name("includingAllOwners")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.includingAllOwners)
    }

    if (value.ownerId is Optional.Present)
    {
      writer.name("ownerId")
      // ownerId is a custom scalar whose adapter is looked up in customScalarAdapters by the UUID
      // type on every call, and that adapter decides how the java.util.UUID becomes JSON.
      customScalarAdapters.responseAdapterFor<java.util.UUID>(UUID.type).nullable().present().toJson(writer, customScalarAdapters, value.ownerId)
    }
  }
}
