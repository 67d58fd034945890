/*
 * Describes the GraphQL object type ApiKey together with the six schema interfaces it implements.
 */
package com.fenletix.logbook.graphql.type

import com.apollographql.apollo3.api.ObjectType

class ApiKey {
  companion object {
    val type: ObjectType = ObjectType.Builder(name = "ApiKey").interfaces(listOf(
        Node.type,
        RestorableNode.type,
        ShareableNode.type,
        SynchronizableNode.type,
        TrackableNode.type,
        UserNode.type)).build()}
}
