/*
 * Writes the optional variables of the points-of-interest list query as JSON name/value pairs for
 * the request. Each variable is an Optional, and only the Present ones are written. An Absent
 * variable leaves out its key entirely, while Present(null) writes an explicit null. Reading
 * variables back from JSON is not supported and throws.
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
import com.fenletix.logbook.graphql.ListPointsOfInterestQuery
import com.fenletix.logbook.graphql.type.UUID
import com.fenletix.logbook.graphql.type.adapter.SortOrder_ResponseAdapter

object ListPointsOfInterestQuery_VariablesAdapter : Adapter<ListPointsOfInterestQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ListPointsOfInterestQuery {
    // This adapter only serializes request variables, so any attempt to read them fails at once.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: ListPointsOfInterestQuery
  ) {
    // For example, with search = Optional.Absent the "search" key is left out. With
    // Optional.Present(null) it is written as "search": null, which the server may treat
    // differently from a missing key.
    if (value.search is Optional.Present) {
      writer.name("search")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.search)
    }
    if (value.skip is Optional.Present) {
      writer.name("skip")
      NullableIntAdapter.present().toJson(writer, customScalarAdapters,
          value.skip)
    }
    if (value.limit is Optional.Present) {
      writer.name("limit")
      NullableIntAdapter.present().toJson(writer, customScalarAdapters,
          value.limit)
    }
    if (value.sortBy is Optional.Present) {
      writer.name("sortBy")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.sortBy)
    }
    if (value.direction is Optional.Present) {
      writer.name("direction")
      // The sort-order enum adapter is wrapped in nullable so that a Present null direction is
      // written as a JSON null.
      SortOrder_ResponseAdapter.nullable().present().toJson(writer,
          customScalarAdapters, value.direction)
    }
    if (value.includingDeleted is Optional.Present) {
      writer.name("includingDeleted")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters,
          value.includingDeleted)
    }
    if (value.includingAllOwners is Optional.Present) {
      writer.name("includingAllOwners")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters,
          value.includingAllOwners)
    }
    if (value.ownerId is Optional.Present) {
      writer.name("ownerId")
      // UUID here names the GraphQL scalar type imported above. The value itself is a
      // java.util.UUID, written through the adapter registered for that scalar.
      customScalarAdapters.responseAdapterFor<java.util.UUID>(UUID.type).nullable().present().toJson(writer,
          customScalarAdapters, value.ownerId)
    }
  }
}
