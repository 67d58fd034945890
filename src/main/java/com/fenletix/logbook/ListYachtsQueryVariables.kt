/*
 * Turns the optional arguments of a ListYachtsQuery into GraphQL variables in two forms: valueMap
 * gives a name-to-value map, and marshaller writes the same fields through an InputFieldWriter.
 * Both read the query's input wrappers on every call, so they reflect the query's state at that
 * moment. Both also skip any argument whose defined flag is false, so an unset argument is left
 * out rather than sent as null.
 */
package com.fenletix.logbook

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter
import com.fenletix.logbook.type.CustomType
import com.fenletix.logbook.type.SortOrder

class ListYachtsQueryVariables(private val query: ListYachtsQuery) : Operation.Variables() {
    /**
     * LinkedHashMap keeps insertion order, so the keys come out in the same order that the
     * marshaller writes them. An argument that is defined but holds null is still put into the map
     * with a null value, which is different from leaving the key out.
     */
    override fun valueMap(): Map<String, Any?> = LinkedHashMap<String, Any?>().also { map ->
        if (query.search.defined) {
            map["search"] = query.search.value
        }
        if (query.skip.defined) {
            map["skip"] = query.skip.value
        }
        if (query.limit.defined) {
            map["limit"] = query.limit.value
        }
        if (query.sortBy.defined) {
            map["sortBy"] = query.sortBy.value
        }
        if (query.direction.defined) {
            map["direction"] = query.direction.value
        }
        if (query.includingDeleted.defined) {
            map["includingDeleted"] = query.includingDeleted.value
        }
        if (query.includingAllOwners.defined) {
            map["includingAllOwners"] = query.includingAllOwners.value
        }
        if (query.ownerId.defined) {
            map["ownerId"] = query.ownerId.value
        }
    }

    /**
     * Each cast assumes the wrapper holds the type named by its writer call, for example an Int
     * for skip; a value of any other type throws ClassCastException while marshalling.
     */
    override fun marshaller(): InputFieldMarshaller = object : InputFieldMarshaller {
        override fun marshal(writer: InputFieldWriter) {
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
                // The SortOrder enum goes out as its rawValue string; a null direction stays null
                // through the safe call and is written as null.
                writer.writeString("direction", (query.direction.value as SortOrder?)?.rawValue)
            }
            if (query.includingDeleted.defined) {
                writer.writeBoolean("includingDeleted", query.includingDeleted.value as Boolean?)
            }
            if (query.includingAllOwners.defined) {
                writer.writeBoolean("includingAllOwners", query.includingAllOwners.value as Boolean?)
            }
            if (query.ownerId.defined) {
                // ownerId is written as the custom UUID scalar instead of a plain string, and its
                // value is passed on without a cast.
                writer.writeCustom("ownerId", CustomType.UUID, query.ownerId.value)
            }
        }
    }
}
