/*
 * Declares the GraphQL object type AnchorPoint as implementing the ShareableNode and TrackableNode
 * interfaces.
 */
package com.fenletix.logbook.graphql.type

import com.apollographql.apollo3.api.ObjectType

class AnchorPoint {
  companion object {
    val type: ObjectType = ObjectType.Builder(name = "AnchorPoint").interfaces(listOf(
        ShareableNode.type,
        TrackableNode.type)).build()}
}
