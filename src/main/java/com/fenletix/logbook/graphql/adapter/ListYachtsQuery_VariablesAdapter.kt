/*
 * Serializes the ListYachtsQuery variables into the JSON request body. It only writes; reading
 * variables back is rejected. Each of the eight variables is an Optional, and toJson writes a name
 * and value only for those that are Present. An Absent variable is therefore left out of the body
 * entirely, while Present(null) is sent as an explicit JSON null. The method writes bare
 * name/value pairs and never opens or closes an object, so the caller must have begun the
 * enclosing object first.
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
import com.fenletix.logbook.graphql.ListYachtsQuery
import com.fenletix.logbook.graphql.type.UUID
import com.fenletix.logbook.graphql.type.adapter.SortOrder_ResponseAdapter

object ListYachtsQuery_VariablesAdapter : Adapter<ListYachtsQuery> {
  /**
   * Variables are input only, so any attempt to parse them from a response fails at once with
   * IllegalStateException.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters:
      CustomScalarAdapters): ListYachtsQuery = throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ListYachtsQuery,
  ) {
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
      // direction is an enum value encoded by the generated SortOrder adapter, and nullable() lets
      // a Present(null) go out as JSON null.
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
      // java.util.UUID is spelled out because the schema type UUID is imported under the same
      // name. The value is written by whatever adapter customScalarAdapters maps to UUID.type.
      customScalarAdapters.responseAdapterFor<java.util.UUID>(UUID.type).nullable().present().toJson(writer, customScalarAdapters, value.ownerId)
    }
  }
}
