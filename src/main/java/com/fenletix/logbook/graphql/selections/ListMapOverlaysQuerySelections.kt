/*
 * Describes, as Apollo compiled selections, a paged list query limited to MapOverlay records, from
 * the aliased root field down to each overlay's own fields. The lists nest: __root holds __list,
 * __list holds __nodes, and __nodes reaches __onMapOverlay through an inline fragment. Only __root
 * is public, so it is the single entry point to the tree.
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
import com.fenletix.logbook.graphql.type.GraphQLFloat
import com.fenletix.logbook.graphql.type.GraphQLID
import com.fenletix.logbook.graphql.type.GraphQLInt
import com.fenletix.logbook.graphql.type.GraphQLString
import com.fenletix.logbook.graphql.type.Instant
import com.fenletix.logbook.graphql.type.Node
import com.fenletix.logbook.graphql.type.UUID

/**
 * Keep the lists ordered inner-first, because an object's property initializers run top to bottom
 * and each list refers to the ones declared above it.
 */
object ListMapOverlaysQuerySelections {
  /**
   * Applied only to nodes whose __typename is MapOverlay; of these ten fields only originId and
   * deletedAt may be null, and the four Float bounds are all required.
   */
  private val __onMapOverlay: List<CompiledSelection> = listOf(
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
      name = "south",
      type = GraphQLFloat.type.notNull()
    )
    .build(),
    CompiledField.Builder(
      name = "west",
      type = GraphQLFloat.type.notNull()
    )
    .build(),
    CompiledField.Builder(
      name = "north",
      type = GraphQLFloat.type.notNull()
    )
    .build(),
    CompiledField.Builder(
      name = "east",
      type = GraphQLFloat.type.notNull()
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
   * Selected for every node: __typename decides whether the MapOverlay fragment applies, and id
   * comes from Node, so a node of another type would carry only these two fields.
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
      typeCondition = "MapOverlay",
      possibleTypes = listOf("MapOverlay")
    )
    .selections(__onMapOverlay)
    .build()
  )

  /**
   * nodes is [Node!]!, so neither the list nor any element may be null, though an empty list still
   * fits; totalCount is its own field, not the length of nodes.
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
   * The response key is result because of the alias. Eight arguments are bound to operation
   * variables by name, so renaming one side alone breaks the binding; type is a fixed literal,
   * which limits the list to MapOverlay.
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
        value = "MapOverlay"
      )
      .build()))
    .selections(__list)
    .build()
  )
}
