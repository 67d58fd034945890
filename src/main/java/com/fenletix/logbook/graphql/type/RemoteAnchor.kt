/*
 * Exposes the ObjectType descriptor for the GraphQL type named RemoteAnchor.
 */
package com.fenletix.logbook.graphql.type

import com.apollographql.apollo3.api.ObjectType

class RemoteAnchor {
    companion object {
        val type: ObjectType = ObjectType.Builder("RemoteAnchor").build()
    }
}
