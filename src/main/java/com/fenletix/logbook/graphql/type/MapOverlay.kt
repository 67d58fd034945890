/*
 * Describes the map overlay GraphQL schema type as an Apollo ObjectType that implements six node
 * interfaces.
 */
package com.fenletix.logbook.graphql.type

import com.apollographql.apollo3.api.ObjectType

/**
 * Map overlays
 */
class MapOverlay {
    companion object {
        /**
         * Built once when the companion object initializes, so every reference shares this one
         * ObjectType instance.
         */
        val type: ObjectType = ObjectType.Builder("MapOverlay")
                .interfaces(listOf(
                        Node.type,
                        RestorableNode.type,
                        ShareableNode.type,
                        SynchronizableNode.type,
                        TrackableNode.type,
                        UserNode.type
                )).build()
    }
}
