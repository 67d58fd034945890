/*
 * Describes the GraphQL object type User, which implements the Node, RestorableNode and
 * TrackableNode interfaces.
 */
package com.fenletix.logbook.graphql.type

import com.apollographql.apollo3.api.ObjectType

@Suppress("unused")
class User {
    companion object {
        val type = ObjectType.Builder("User")
            .interfaces(listOf(Node.type, RestorableNode.type, TrackableNode.type))
            .build()
    }
}
