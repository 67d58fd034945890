/*
 * Describes the GraphQL object type SupportRequest and its four interfaces; unlike Route it omits
 * ShareableNode and SynchronizableNode.
 */
package com.fenletix.logbook.graphql.type

import com.apollographql.apollo3.api.ObjectType

class SupportRequest {
    companion object {
        val type: ObjectType = ObjectType.Builder("SupportRequest")
            .interfaces(listOf(Node.type,
                            RestorableNode.type,
                            TrackableNode.type,
                            UserNode.type))
            .build()
    }
}
