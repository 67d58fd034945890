/*
 * Exposes the mutation's items as its only variable, both as the "items" map entry and through a
 * marshaller that writes the same list.
 */
package com.fenletix.logbook

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.internal.InputFieldMarshaller

class SynchronizeLogEntriesMutationVariables(
    private val mutation: SynchronizeLogEntriesMutation
) : Operation.Variables() {
    override fun valueMap(): Map<String, Any> = mapOf(
            "items" to mutation.items)

    /**
     * Each call creates a new marshaller bound to the same mutation, so it writes whatever items
     * holds at write time.
     */
    override fun marshaller(): InputFieldMarshaller = SynchronizeLogEntriesMutationVariablesMarshaller(
            mutation)
}
