/*
 * Describes, as Apollo compiled selections, the list query for MapServer records: a root field
 * aliased to result, its page of nodes plus a total count, and for each node the server's
 * settings. The lists nest from __root through __list and __nodes to __onMapServer, and each is
 * built from the ones declared before it. The variables named in __root must be supplied by the
 * operation that uses this tree.
 */
package com.fenletix.logbook.graphql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import com.fenletix.logbook.graphql.type.CommonConnection
import com.fenletix.logbook.graphql.type.GraphQLBoolean
import com.fenletix.logbook.graphql.type.GraphQLID
import com.fenletix.logbook.graphql.type.GraphQLInt
import com.fenletix.logbook.graphql.type.GraphQLString
import com.fenletix.logbook.graphql.type.Instant
import com.fenletix.logbook.graphql.type.Node
import com.fenletix.logbook.graphql.type.TileServerType
import com.fenletix.logbook.graphql.type.UUID

/**
 * Only __root is visible outside; the private lists exist so the nested selections can be shared
 * by reference while the object is initialized in declaration order.
 */
object ListMapServersQuerySelections {
  /**
   * Seventeen fields read only when the node is a MapServer; just originId, downloadUrl and
   * deletedAt may be null. type is the TileServerType enum, and mirrors, retina and attribution
   * are required Strings.
   */
  private val __onMapServer: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "originId",
      type = UUID.type
    )
    .build(),
    CompiledField.Builder(
      name = "userId",
      type = UUID.type.notNull()
    )
    .build(),
    CompiledField.Builder(
      name = "name",
      type = GraphQLString.type.notNull()
    )
    .build(),
    CompiledField.Builder(
      name = "url",
      type = GraphQLString.type.notNull()
    )
    .build(),
    CompiledField.Builder(
      name = "order",
      type = GraphQLInt.type.notNull()
    )
    .build(),
    CompiledField.Builder(
      name = "type",
      type = TileServerType.type.notNull()
    )
    .build(),
    CompiledField.Builder(
      name = "isPublic",
      type = GraphQLBoolean.type.notNull()
    )
    .build(),
    CompiledField.Builder(
      name = "zoomMin",
      type = GraphQLInt.type.notNull()
    )
    .build(),
    CompiledField.Builder(
      name = "zoomMax",
      type = GraphQLInt.type.notNull()
    )
    .build(),
    CompiledField.Builder(
      name = "downloadable",
      type = GraphQLBoolean.type.notNull()
    )
    .build(),
    CompiledField.Builder(
      name = "downloadUrl",
      type = GraphQLString.type
    )
    .build(),
    CompiledField.Builder(
      name = "mirrors",
      type = GraphQLString.type.notNull()
    )
    .build(),
    CompiledField.Builder(
      name = "retina",
      type = GraphQLString.type.notNull()
    )
    .build(),
    CompiledField.Builder(
      name = "attribution",
      type = GraphQLString.type.notNull()
    )
    .build(),
    CompiledField.Builder(
      name = "createdAt",
      type = Instant.type.notNull()
    )
    .build(),
    CompiledField.Builder(
      name = "updatedAt",
      type = Instant.type.notNull()
    )
    .build(),
    CompiledField.Builder(
      name = "deletedAt",
      type = Instant.type
    )
    .build()
  )

  /**
   * __typename is what lets the inline fragment be matched: with possibleTypes set to MapServer
   * alone, a node reporting that name gets 2 + 17 = 19 fields, any other name only __typename and
   * id.
   */
  private val __nodes: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    )
    .build(),
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    )
    .build(),
    CompiledFragment.Builder(
      typeCondition = "MapServer",
      possibleTypes = listOf("MapServer")
    )
    .selections(__onMapServer)
    .build()
  )

  /**
   * The page wrapper: nodes is typed [Node!]!, allowing an empty page but no null entries;
   * totalCount is a required Int reported by the server, separate from how many nodes arrive.
   */
  private val __list: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "nodes",
      type = Node.type.notNull().list().notNull()
    )
    .selections(__nodes)
    .build(),
    CompiledField.Builder(
      name = "totalCount",
      type = GraphQLInt.type.notNull()
    )
    .build()
  )

  /**
   * Each CompiledVariable name is looked up in the operation's variables, so direction,
   * includingAllOwners, includingDeleted, limit, ownerId, search, skip and sortBy must match those
   * names exactly. The type argument is the literal MapServer, and the alias means the data is
   * found under result, not list.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "list",
      type = CommonConnection.type.notNull()
    )
    .alias("result")
    .arguments(listOf(
      CompiledArgument.Builder(
        name = "direction",
        value = CompiledVariable("direction")
      )
      .build(),
      CompiledArgument.Builder(
        name = "includingAllOwners",
        value = CompiledVariable("includingAllOwners")
      )
      .build(),
      CompiledArgument.Builder(
        name = "includingDeleted",
        value = CompiledVariable("includingDeleted")
      )
      .build(),
      CompiledArgument.Builder(
        name = "limit",
        value = CompiledVariable("limit")
      )
      .build(),
      CompiledArgument.Builder(
        name = "ownerId",
        value = CompiledVariable("ownerId")
      )
      .build(),
      CompiledArgument.Builder(
        name = "search",
        value = CompiledVariable("search")
      )
      .build(),
      CompiledArgument.Builder(
        name = "skip",
        value = CompiledVariable("skip")
      )
      .build(),
      CompiledArgument.Builder(
        name = "sortBy",
        value = CompiledVariable("sortBy")
      )
      .build(),
      CompiledArgument.Builder(
        name = "type",
        value = "MapServer"
      )
      .build()))
    .selections(__list)
    .build()
  )
}
