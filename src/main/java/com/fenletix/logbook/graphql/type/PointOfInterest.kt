/*
 * Declares the GraphQL object type PointOfInterest as a shared descriptor; instances hold no
 * state.
 */
package com.fenletix.logbook.graphql.type

import com.apollographql.apollo3.api.ObjectType

class PointOfInterest {
    companion object {
        /**
         * Lists six interface type descriptors.
         */
        val type: ObjectType = ObjectType.Builder("PointOfInterest")
            .interfaces(listOf(Node.type, RestorableNode.type, ShareableNode.type, SynchronizableNode.type,
                TrackableNode.type, UserNode.type))
            .build()
    }
}
