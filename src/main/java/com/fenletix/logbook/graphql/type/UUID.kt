/*
 * Declares the GraphQL scalar "UUID", mapped to the Kotlin class java.util.UUID.
 */
package com.fenletix.logbook.graphql.type

import com.apollographql.apollo3.api.CustomScalarType

class UUID {
    companion object {
        val type = CustomScalarType("UUID", "java.util.UUID")
    }
}
