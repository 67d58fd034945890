/*
 * Writes the variables of ListApiKeysQuery as JSON for the request, and never reads them back, so
 * fromJson throws. Each of the eight variables is written only when its Optional is Present. An
 * Absent variable leaves its key out entirely, while Present(null) writes an explicit null.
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
import com.fenletix.logbook.graphql.ListApiKeysQuery
import com.fenletix.logbook.graphql.type.UUID
import com.fenletix.logbook.graphql.type.adapter.SortOrder_ResponseAdapter

object ListApiKeysQuery_VariablesAdapter : Adapter<ListApiKeysQuery> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ListApiKeysQuery  {
        // Variables only go from client to server, so reading them is refused with
        // IllegalStateException.
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ListApiKeysQuery) {
      // Checking Present before writer.name keeps key and value together: for Optional.Absent
      // nothing is written, for Optional.Present("yacht") the pair "search":"yacht" is.
      if (value.search is Optional.Present) {
        writer.name("search")
        // present() unwraps Optional.Present and passes the inner value, which may be null, to
        // NullableStringAdapter.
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
        // The sort direction uses SortOrder's enum adapter wrapped in nullable(), so Present(null)
        // becomes a JSON null rather than an enum name.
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
        // UUID here is the schema scalar imported above, used only to look up the adapter in
        // customScalarAdapters, while the value itself is a java.util.UUID.
        customScalarAdapters.responseAdapterFor<java.util.UUID>(UUID.type).nullable().present().toJson(writer, customScalarAdapters, value.ownerId)
      }
    }
}
