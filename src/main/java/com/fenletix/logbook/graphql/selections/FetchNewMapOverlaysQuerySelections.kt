/*
 * Selection tree for fetching map overlays through the shared fetchNew connection, nested from
 * overlay fields to fragment to nodes to the public __root. Declaration order matters, since each
 * list must be initialized before the list that embeds it.
 */
package com.fenletix.logbook.graphql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import com.fenletix.logbook.graphql.type.GraphQLFloat
import com.fenletix.logbook.graphql.type.GraphQLID
import com.fenletix.logbook.graphql.type.GraphQLInt
import com.fenletix.logbook.graphql.type.GraphQLString
import com.fenletix.logbook.graphql.type.Instant
import com.fenletix.logbook.graphql.type.Node
import com.fenletix.logbook.graphql.type.SimpleConnection
import com.fenletix.logbook.graphql.type.UUID

/**
 * Same layout as its siblings; only the fragment type and the fixed argument differ.
 */
public object FetchNewMapOverlaysQuerySelections {
  /**
   * The name and the south, west, north and east bounds are notNull, as are createdAt and
   * updatedAt. originId, deletedAt and the four editor values are nullable.
   */
  private val __onMapOverlay: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "originId",
      type = UUID.type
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
      name = "editorLatitude",
      type = GraphQLFloat.type
    )
        .build(),
    CompiledField.Builder(
      name = "editorLongitude",
      type = GraphQLFloat.type
    )
        .build(),
    CompiledField.Builder(
      name = "editorZoom",
      type = GraphQLInt.type
    )
        .build(),
    CompiledField.Builder(
      name = "editorTransparency",
      type = GraphQLInt.type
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
   * __typename lets the runtime apply the overlay fragment only to nodes typed "MapOverlay".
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
   * Notnull list of notNull nodes alongside a notNull totalCount.
   */
  private val __fetchNew: List<CompiledSelection> = listOf(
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
   * Returned under the alias "result". limit, since and skip come from variables, and "type" is
   * fixed to "MapOverlay".
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "fetchNew",
      type = SimpleConnection.type
    )
        .alias("result")
        .arguments(listOf(
      CompiledArgument.Builder(
        name = "limit",
        value = CompiledVariable("limit")
      )
          .build(),
      CompiledArgument.Builder(
        name = "since",
        value = CompiledVariable("since")
      )
          .build(),
      CompiledArgument.Builder(
        name = "skip",
        value = CompiledVariable("skip")
      )
          .build(),
      CompiledArgument.Builder(
        name = "type",
        value = "MapOverlay"
      )
          .build()))
        .selections(__fetchNew)
        .build()
  )
}
