/*
 * Exposes the ObjectType descriptor for the GraphQL type named SimpleConnection.
 */
package com.fenletix.logbook.graphql.type

import com.apollographql.apollo3.api.ObjectType

class SimpleConnection {
    companion object {
        val type: ObjectType = ObjectType.Builder("SimpleConnection").build()
    }
}
