/*
 * Declares Apollo schema metadata for the GraphQL object type LogEntry and the six interfaces it
 * implements.
 */
package com.fenletix.logbook.graphql.type

import com.apollographql.apollo3.api.ObjectType

class LogEntry {
  /**
   * Read as LogEntry.type without creating an instance.
   */
  companion object {
    /**
     * Type for [LogEntry]
     */
    val type: ObjectType = ObjectType.Builder("LogEntry")
        .interfaces(listOf(Node.type, RestorableNode.type, ShareableNode.type, SynchronizableNode.type, TrackableNode.type, UserNode.type))
        .build()
  }
}
