/*
 * Device implements three interfaces, so unlike BoardCash it matches no ShareableNode,
 * SynchronizableNode or UserNode selections.
 */
package com.fenletix.logbook.graphql.type

import com.apollographql.apollo3.api.ObjectType

class Device {
  companion object {
    val type: ObjectType = ObjectType.Builder("Device")
        .interfaces(listOf(Node.type,RestorableNode.type,TrackableNode.type))
        .build()
  }
}
