/*
 * Describes the GraphQL object type Route; its descriptor lists six interfaces, so a Route counts
 * as each of them, including RestorableNode and SynchronizableNode.
 */
package com.fenletix.logbook.graphql.type

import com.apollographql.apollo3.api.ObjectType

class Route {
    companion object {
        val type: ObjectType = ObjectType.Builder("Route")
            .interfaces(listOf(Node.type,
                            RestorableNode.type,
                            ShareableNode.type,
                            SynchronizableNode.type,
                            TrackableNode.type,
                            UserNode.type))
            .build()
    }
}
