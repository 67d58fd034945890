/*
 * Holds the selection tree of a paged messages query in Apollo's compiled form. The root field
 * messages is aliased to "result" and takes limit, since and skip, each bound to the operation
 * variable of the same name. Beneath it, a connection level holds a page of message nodes and a
 * totalCount. Each level is its own private list, declared before the level that nests it because
 * object properties initialize in order.
 */
package com.fenletix.logbook.graphql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import com.fenletix.logbook.graphql.type.GraphQLBoolean
import com.fenletix.logbook.graphql.type.GraphQLID
import com.fenletix.logbook.graphql.type.GraphQLInt
import com.fenletix.logbook.graphql.type.GraphQLString
import com.fenletix.logbook.graphql.type.Instant
import com.fenletix.logbook.graphql.type.UUID
import com.fenletix.logbook.graphql.type.VesselMessage
import com.fenletix.logbook.graphql.type.VesselMessageSimpleConnection

object GetMessagesQuerySelections {
  /**
   * Per-message fields: senderName, receiverName, read and deletedAt are nullable, and the other
   * eight are non-null.
   */
  private val __nodes: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "senderId",
      type = UUID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "senderName",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "receiverId",
      type = UUID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "receiverName",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "timestamp",
      type = Instant.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "contentType",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "message",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "read",
      type = GraphQLBoolean.type
    ).build(),
    CompiledField.Builder(
      name = "createdAt",
      type = Instant.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "updatedAt",
      type = Instant.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "deletedAt",
      type = Instant.type
    ).build()
  )

  /**
   * nodes is [VesselMessage!]!, so the list is always present and holds no null entries, though it
   * may be empty. totalCount is a non-null Int.
   */
  private val __messages: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "nodes",
      type = VesselMessage.type.notNull().list().notNull()
    ).selections(__nodes).build(),
    CompiledField.Builder(
      name = "totalCount",
      type = GraphQLInt.type.notNull()
    ).build()
  )

  /**
   * CompiledVariable only names a variable. Its value is taken from the operation's variables when
   * the arguments are resolved, so each name here must match a declared variable. The connection
   * type is nullable, so result can be null.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "messages",
      type = VesselMessageSimpleConnection.type
    ).alias("result")
    .arguments(listOf(
      CompiledArgument.Builder(
        name = "limit",
        value = CompiledVariable("limit")
      ).build(),
      CompiledArgument.Builder(
        name = "since",
        value = CompiledVariable("since")
      ).build(),
      CompiledArgument.Builder(
        name = "skip",
        value = CompiledVariable("skip")
      ).build()
    ))
    .selections(__messages).build()
  )
}
