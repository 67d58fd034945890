/*
 * Describes the GraphQL object type MapServer for Apollo's type metadata.
 */
package com.fenletix.logbook.graphql.type

import com.apollographql.apollo3.api.ObjectType

/**
 * A tile map server
 */
class MapServer {
  companion object {
    /**
     * Declares six implemented interfaces, each taken from that interface's own type object.
     */
    val type: ObjectType = ObjectType.Builder(name = "MapServer")
        .interfaces(listOf(Node.type, RestorableNode.type, ShareableNode.type,
        SynchronizableNode.type, TrackableNode.type, UserNode.type))
        .build()
  }
}
