/*
 * Writes the variables of the meteo listing query as JSON name/value pairs; reading them back is
 * not supported. Each variable is an Optional and is written only when it is Optional.Present. An
 * absent variable is therefore left out entirely, while Present(null) is written as an explicit
 * JSON null.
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
import com.fenletix.logbook.graphql.ListMeteosQuery
import com.fenletix.logbook.graphql.type.UUID
import com.fenletix.logbook.graphql.type.adapter.SortOrder_ResponseAdapter

object ListMeteosQuery_VariablesAdapter: Adapter<ListMeteosQuery> {
    /**
     * There is no read path for variables, so any call throws IllegalStateException.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ListMeteosQuery =
            throw IllegalStateException("Input type used in output position")

    override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: ListMeteosQuery
    ) {
      if (value.search is Optional.Present) {
        writer.name("search")
        // present() unwraps the Optional.Present, and the nullable adapter then writes either the
        // string or null.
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
        // direction is written by the SortOrder adapter, with nullable() allowing Present(null).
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
        // ownerId goes through the adapter registered for the UUID custom scalar. java.util.UUID
        // is spelled out because the imported UUID here is the scalar type object whose .type is
        // passed, not the Java class.
        customScalarAdapters.responseAdapterFor<java.util.UUID>(UUID.type).nullable().present().toJson(writer, customScalarAdapters, value.ownerId)
      }
    }
}
