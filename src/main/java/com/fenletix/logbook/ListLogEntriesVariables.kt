/*
 * Collects the list-log-entries query's optional arguments for sending, both as a name-to-value
 * map and through a marshaller that writes them to an InputFieldWriter. Both paths read the same
 * query fields. Each path skips any argument whose defined flag is false, so unset arguments are
 * left out rather than sent as null.
 */
package com.fenletix.logbook

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.ScalarType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter
import com.fenletix.logbook.type.CustomType
import com.fenletix.logbook.type.SortOrder

class ListLogEntriesVariables internal constructor(internal val query: ListLogEntriesQuery) : Operation.Variables() {
    override fun valueMap(): Map<String, Any?> {
        val result = mutableMapOf<String, Any?>()
        // Only defined arguments become keys, and a defined argument whose value is null still
        // gets a key mapped to null.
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

    override fun marshaller(): InputFieldMarshaller = VariablesMarshaller(this)

    /**
     * Writes each defined argument with a typed writer call, casting the stored value to the type
     * that call expects; a value of another type throws ClassCastException.
     */
    internal class VariablesMarshaller internal constructor(private val variables: ListLogEntriesVariables) : InputFieldMarshaller {
        override fun marshal(writer: InputFieldWriter) {
            if (variables.query.search.defined) writer.writeString("search", variables.query.search.value as String?)
            if (variables.query.skip.defined) writer.writeInt("skip", variables.query.skip.value as Int?)
            if (variables.query.limit.defined) writer.writeInt("limit", variables.query.limit.value as Int?)
            if (variables.query.sortBy.defined) writer.writeString("sortBy", variables.query.sortBy.value as String?)
            // The direction enum is sent as its rawValue string, or as null when no value is set.
            if (variables.query.direction.defined) writer.writeString("direction", (variables.query.direction.value as SortOrder?)?.rawValue)
            if (variables.query.includingDeleted.defined) writer.writeBoolean("includingDeleted", variables.query.includingDeleted.value as Boolean?)
            if (variables.query.includingAllOwners.defined) writer.writeBoolean("includingAllOwners", variables.query.includingAllOwners.value as Boolean?)
            // ownerId is written as the custom UUID scalar, not as a plain string.
            if (variables.query.ownerId.defined) writer.writeCustom("ownerId", CustomType.UUID as ScalarType, variables.query.ownerId.value)
        }
    }
}
