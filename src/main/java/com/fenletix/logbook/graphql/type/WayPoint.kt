/*
 * Describes the GraphQL object type WayPoint, which implements six interfaces. The builder takes
 * them as one list, so an added interface must go into that list.
 */
package com.fenletix.logbook.graphql.type

import com.apollographql.apollo3.api.ObjectType

@Suppress("unused")
class WayPoint {
    companion object {
        val type = ObjectType.Builder("WayPoint")
            .interfaces(
                listOf(
                    Node.type, RestorableNode.type, ShareableNode.type, SynchronizableNode.type,
                    TrackableNode.type, UserNode.type
                )
            )
            .build()
    }
}
