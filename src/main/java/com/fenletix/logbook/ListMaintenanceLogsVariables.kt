/*
 * Exposes the wrapped query's optional arguments to Apollo in two forms: a plain map of values and
 * a marshaller that writes typed input fields. Both read the same eight fields in the same order,
 * and both skip any argument whose input is not defined. A defined argument is still included when
 * its value is null, so "unset" and "explicitly null" stay distinct.
 */
package com.fenletix.logbook

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter
import com.fenletix.logbook.type.CustomType
import com.fenletix.logbook.type.SortOrder

class ListMaintenanceLogsVariables internal constructor(private val query: ListMaintenanceLogsQuery) : Operation.Variables() {
    /**
     * Keys are the GraphQL variable names, and the values are stored uncast, so direction stays a
     * SortOrder object here rather than its raw string.
     */
    override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
        if (query.search.defined) put("search", query.search.value)
        if (query.skip.defined) put("skip", query.skip.value)
        if (query.limit.defined) put("limit", query.limit.value)
        if (query.sortBy.defined) put("sortBy", query.sortBy.value)
        if (query.direction.defined) put("direction", query.direction.value)
        if (query.includingDeleted.defined) put("includingDeleted",
                query.includingDeleted.value)
        if (query.includingAllOwners.defined) put("includingAllOwners",
                query.includingAllOwners.value)
        if (query.ownerId.defined) put("ownerId", query.ownerId.value)
    }

    /**
     * Each cast assumes the defined value has the matching Kotlin type; if it does not,
     * ClassCastException is thrown when Apollo runs the marshaller.
     */
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer: InputFieldWriter ->
        if (query.search.defined) {
            writer.writeString("search", query.search.value as String?)
        }
        if (query.skip.defined) {
            writer.writeInt("skip", query.skip.value as Int?)
        }
        if (query.limit.defined) {
            writer.writeInt("limit", query.limit.value as Int?)
        }
        if (query.sortBy.defined) {
            writer.writeString("sortBy", query.sortBy.value as String?)
        }
        if (query.direction.defined) {
            // The enum is sent by its rawValue, and a defined null direction is written as null.
            val value = query.direction.value as SortOrder?
            writer.writeString("direction", value?.rawValue)
        }
        if (query.includingDeleted.defined) {
            writer.writeBoolean("includingDeleted", query.includingDeleted.value as Boolean?)
        }
        if (query.includingAllOwners.defined) {
            writer.writeBoolean("includingAllOwners", query.includingAllOwners.value as Boolean?)
        }
        if (query.ownerId.defined) {
            // ownerId is written through CustomType.UUID, so the client's scalar adapter for that
            // type decides its serialized form.
            writer.writeCustom("ownerId", CustomType.UUID, query.ownerId.value)
        }
    }
}
