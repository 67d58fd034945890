/*
 * Declares Apollo schema metadata for the GraphQL object type MaintenanceLog, which implements the
 * same six interfaces as LogEntry.
 */
package com.fenletix.logbook.graphql.type

import com.apollographql.apollo3.api.ObjectType

class MaintenanceLog {
  companion object {
    /**
     * Type for [MaintenanceLog]
     */
    val type: ObjectType = ObjectType.Builder("MaintenanceLog")
        .interfaces(listOf(Node.type, RestorableNode.type, ShareableNode.type, SynchronizableNode.type, TrackableNode.type, UserNode.type))
        .build()
  }
}
