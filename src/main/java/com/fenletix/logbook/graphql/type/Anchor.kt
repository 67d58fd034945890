/*
 * Describes the GraphQL object type Anchor and the two interfaces it implements.
 */
package com.fenletix.logbook.graphql.type

import com.apollographql.apollo3.api.ObjectType

class Anchor {
  companion object {
    val type: ObjectType = ObjectType.Builder(name = "Anchor").interfaces(listOf(
        ShareableNode.type,
        TrackableNode.type)).build()}
}
