/*
 * Exposes the GraphQL object type Meteo through one companion descriptor that lists the six
 * interfaces it implements.
 */
package com.fenletix.logbook.graphql.type

import com.apollographql.apollo3.api.ObjectType

class Meteo {
    companion object {
        val type: ObjectType = ObjectType.Builder("Meteo")
            .interfaces(listOf(Node.type, RestorableNode.type, ShareableNode.type, SynchronizableNode.type, TrackableNode.type, UserNode.type))
            .build()
    }
}
