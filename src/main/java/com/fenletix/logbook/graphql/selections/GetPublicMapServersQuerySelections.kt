/*
 * Expresses, in Apollo's compiled form, a paged query for map servers. The root field mapServers,
 * aliased to "result", takes limit and skip from operation variables and returns a connection of
 * nodes plus totalCount. Data flows from __root down through __mapServers to __nodes, each
 * declared before the list that references it, since object properties initialize in declaration
 * order. No argument here filters by isPublic; that value is only read back on each node.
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
import com.fenletix.logbook.graphql.type.MapServer
import com.fenletix.logbook.graphql.type.MapServerSimpleConnection
import com.fenletix.logbook.graphql.type.TileServerType
import com.fenletix.logbook.graphql.type.UUID

object GetPublicMapServersQuerySelections {
  /**
   * Seventeen fields per map server. Only originId, downloadUrl and deletedAt are nullable, so
   * zoomMin, zoomMax, mirrors, retina and attribution must be present on every node. type uses the
   * TileServerType schema type rather than a string.
   */
  private val __nodes: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "originId",
      type = UUID.type
    ).build(),
    CompiledField.Builder(
      name = "name",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "url",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "order",
      type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "type",
      type = TileServerType.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "isPublic",
      type = GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "zoomMin",
      type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "zoomMax",
      type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "downloadable",
      type = GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "downloadUrl",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "mirrors",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "retina",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "attribution",
      type = GraphQLString.type.notNull()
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
   * nodes is [MapServer!]!, so the page itself is never null and has no null entries. totalCount
   * is a non-null Int.
   */
  private val __mapServers: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "nodes",
      type = MapServer.type.notNull().list().notNull()
    ).selections(__nodes).build(),
    CompiledField.Builder(
      name = "totalCount",
      type = GraphQLInt.type.notNull()
    ).build()
  )

  /**
   * The root connection is nullable, unlike its nodes. Arguments are listed by name and bound to
   * the variables "limit" and "skip", which the operation must declare.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "mapServers",
      type = MapServerSimpleConnection.type
    ).alias("result")
    .arguments(listOf(
      CompiledArgument.Builder(
        name = "limit",
        value = CompiledVariable("limit")
      ).build(),
      CompiledArgument.Builder(
        name = "skip",
        value = CompiledVariable("skip")
      ).build()
    ))
    .selections(__mapServers).build()
  )
}
