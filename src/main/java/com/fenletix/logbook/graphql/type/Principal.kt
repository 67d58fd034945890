/*
 * Exposes the ObjectType descriptor for the GraphQL type named Principal.
 */
package com.fenletix.logbook.graphql.type

import com.apollographql.apollo3.api.ObjectType

class Principal {
    companion object {
        val type: ObjectType = ObjectType.Builder("Principal").build()
    }
}
