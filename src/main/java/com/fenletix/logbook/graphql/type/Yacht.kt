/*
 * Describes the GraphQL object type Yacht. It lists the same six interfaces as WayPoint, including
 * UserNode and SynchronizableNode, in one list passed to the builder.
 */
package com.fenletix.logbook.graphql.type

import com.apollographql.apollo3.api.ObjectType

@Suppress("unused")
class Yacht {
    companion object {
        val type = ObjectType.Builder("Yacht")
            .interfaces(
                listOf(
                    Node.type, RestorableNode.type, ShareableNode.type, SynchronizableNode.type,
                    TrackableNode.type, UserNode.type
                )
            )
            .build()
    }
}
