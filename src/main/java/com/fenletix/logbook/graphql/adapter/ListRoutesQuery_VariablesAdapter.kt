/*
 * Writes the variables of a ListRoutesQuery into the JSON variables object sent with the request;
 * reading them back is refused. Each variable is an Optional, and only Present ones are written,
 * so an Absent variable leaves its key out entirely. Present(null) still writes the key with a
 * JSON null.
 */
package com.fenletix.logbook.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional.Present
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.present
import com.fenletix.logbook.graphql.ListRoutesQuery
import com.fenletix.logbook.graphql.type.UUID
import com.fenletix.logbook.graphql.type.adapter.SortOrder_ResponseAdapter

object ListRoutesQuery_VariablesAdapter : Adapter<ListRoutesQuery> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ListRoutesQuery {
        // Variables are only ever serialized, so any attempt to read them fails at once with
        // IllegalStateException.
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ListRoutesQuery) {
        // Absent and Present(null) differ: Absent skips the key, Present(null) writes "search":
        // null, and Present("abc") writes "search": "abc".
        if (value.search is Present) {
          writer.name("search")
          // present() unwraps the Optional, and the nullable String adapter then writes either the
          // inner value or null.
          NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.search)
        }

        if (value.skip is Present) {
          writer.name("skip")
          NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.skip)
        }

        if (value.limit is Present) {
          writer.name("limit")
          NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.limit)
        }

        if (value.sortBy is Present) {
          writer.name("sortBy")
          NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.sortBy)
        }

        if (value.direction is Present) {
          writer.name("direction")
          // direction reuses the SortOrder response adapter wrapped with nullable(), so
          // Present(null) writes null instead of passing null to the enum adapter.
          SortOrder_ResponseAdapter.nullable().present()
          .toJson(writer, customScalarAdapters, value.direction)
        }

        if (value.includingDeleted is Present) {
          writer.name("includingDeleted")
          NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.includingDeleted)
        }

        if (value.includingAllOwners is Present) {
          writer.name("includingAllOwners")
          NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.includingAllOwners)
        }

        if (value.ownerId is Present) {
          writer.name("ownerId")
          // ownerId is written through the adapter registered for the UUID scalar type, which
          // therefore has to accept java.util.UUID values.
          customScalarAdapters.responseAdapterFor<java.util.UUID>(UUID.type)
              .nullable().present().toJson(writer, customScalarAdapters, value.ownerId)
        }

    }
}
