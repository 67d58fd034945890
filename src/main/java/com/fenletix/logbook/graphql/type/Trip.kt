/*
 * Describes the GraphQL object type Trip and the six interfaces it implements, including
 * SynchronizableNode and TrackableNode.
 */
package com.fenletix.logbook.graphql.type

import com.apollographql.apollo3.api.ObjectType

class Trip {
  companion object {
    val type: ObjectType = ObjectType.Builder("Trip").
    interfaces(listOf(Node.type,RestorableNode.type,ShareableNode.type,SynchronizableNode.type,TrackableNode.type,UserNode.type)).
    build()
  }
}
