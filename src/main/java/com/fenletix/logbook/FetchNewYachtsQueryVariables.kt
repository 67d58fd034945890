/*
 * Wraps a FetchNewYachtsQuery and exposes its since, skip and limit values as operation variables,
 * in two forms: a plain name-to-value map and a marshaller.
 */
package com.fenletix.logbook

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.internal.InputFieldMarshaller

public class FetchNewYachtsQueryVariables(
    internal val query: FetchNewYachtsQuery
) : Operation.Variables() {
    override fun valueMap(): Map<String, Any?> {
        // mutableMapOf keeps insertion order, so the map lists since, skip and limit in that
        // order, and null values are kept.
        val operationVariables = mutableMapOf<String, Any?>()
        operationVariables["since"] = query.since
        operationVariables["skip"] = query.skip
        operationVariables["limit"] = query.limit
        return operationVariables
    }

    /**
     * Each call creates a new marshaller. It reads the same three query fields when it writes.
     */
    override fun marshaller(): InputFieldMarshaller =
            FetchNewYachtsQueryVariablesMarshaller(this)
}
