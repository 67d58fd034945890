/*
 * Describes the GraphQL object type VesselMessage, built once in the companion and implementing
 * Node, RestorableNode and TrackableNode.
 */
package com.fenletix.logbook.graphql.type

import com.apollographql.apollo3.api.ObjectType

@Suppress("unused")
class VesselMessage {
    companion object {
        val type = ObjectType.Builder("VesselMessage")
            .interfaces(listOf(Node.type, RestorableNode.type, TrackableNode.type))
            .build()
    }
}
