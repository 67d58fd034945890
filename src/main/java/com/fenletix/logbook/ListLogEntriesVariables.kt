package com.fenletix.logbook

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.internal.InputFieldMarshaller

class ListLogEntriesVariables internal constructor(internal val query: ListLogEntriesQuery) : Operation.Variables() {
    /**
     * Only defined inputs become keys, so an undefined input is omitted while an explicitly null
     * one maps to null.
     */
    override fun valueMap(): Map<String, Any?> {
        val result = mutableMapOf<String, Any?>()
        if (query.search.defined) result["search"] = query.search.value
        if (query.skip.defined) result["skip"] = query.skip.value
        if (query.limit.defined) result["limit"] = query.limit.value
        if (query.sortBy.defined) result["sortBy"] = query.sortBy.value
        if (query.direction.defined) result["direction"] = query.direction.value
        if (query.includingDeleted.defined) result["includingDeleted"] = query.includingDeleted.value
        if (query.includingAllOwners.defined) result["includingAllOwners"] = query.includingAllOwners.value
        if (query.ownerId.defined) result["ownerId"] = query.ownerId.value
        return result
    }

    /**
     * The marshaller reads the same query inputs, so both outputs stay consistent.
     */
    override fun marshaller(): InputFieldMarshaller = VariablesMarshaller(this)
}
