/*
 * Turns the optional inputs of a ListTripsQuery into GraphQL variables in two ways: as a
 * name-to-value map, and as a marshaller that writes them field by field. Both paths check each
 * input's defined flag. An input that was never set is left out, while one set to null is still
 * sent as null.
 */
package com.fenletix.logbook

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter
import com.fenletix.logbook.type.CustomType
import com.fenletix.logbook.type.SortOrder

/**
 * Holds only a reference to the query, so both methods read its inputs at the moment they are
 * called.
 */
class ListTripsVariables internal constructor(private val query: ListTripsQuery) : Operation.Variables() {
    override fun valueMap(): Map<String, Any?> {
        val valueMap = mutableMapOf<String, Any?>()

        if (query.search.defined) valueMap["search"] = query.search.value
        if (query.skip.defined) valueMap["skip"] = query.skip.value
        if (query.limit.defined) valueMap["limit"] = query.limit.value
        if (query.sortBy.defined) valueMap["sortBy"] = query.sortBy.value
        if (query.direction.defined) valueMap["direction"] = query.direction.value
        if (query.includingDeleted.defined) valueMap["includingDeleted"] = query.includingDeleted.value
        if (query.includingAllOwners.defined) valueMap["includingAllOwners"] = query.includingAllOwners.value
        if (query.ownerId.defined) valueMap["ownerId"] = query.ownerId.value

        return valueMap
    }

    override fun marshaller(): InputFieldMarshaller = object : InputFieldMarshaller {
        override fun marshal(writer: InputFieldWriter) {

            if (query.search.defined) writer.writeString("search",
                    query.search.value as kotlin.String?)

            // Skip and limit are passed through as given, with no range check here.
            if (query.skip.defined) writer.writeInt("skip", query.skip.value as kotlin.Int?)

            if (query.limit.defined) writer.writeInt("limit", query.limit.value as kotlin.Int?)

            if (query.sortBy.defined) writer.writeString("sortBy",
                    query.sortBy.value as kotlin.String?)

            // Sends the enum's rawValue string, while valueMap keeps the SortOrder object itself.
            if (query.direction.defined) writer.writeString("direction",
                    (query.direction.value as SortOrder?)?.rawValue)

            if (query.includingDeleted.defined) writer.writeBoolean("includingDeleted",
                    query.includingDeleted.value as kotlin.Boolean?)

            if (query.includingAllOwners.defined) writer.writeBoolean("includingAllOwners",
                    query.includingAllOwners.value as kotlin.Boolean?)

            // Written through the UUID custom scalar adapter, the same type that CrewIdsReader and
            // CrewIdsWriter use.
            if (query.ownerId.defined) writer.writeCustom("ownerId", CustomType.UUID, query.ownerId.value)

        }
    }
}
