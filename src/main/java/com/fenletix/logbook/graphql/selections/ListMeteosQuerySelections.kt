/*
 * Describes, as Apollo compiled selections, a list query that returns only Meteo records, one page
 * of nodes with a total count under the aliased field result. Selections nest from __root to
 * __list, then __nodes, then the Meteo fragment, and every list is a fixed value built once when
 * the object is first used. Callers reach the tree through __root alone, and the operation must
 * define the eight variables that __root refers to.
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
import com.fenletix.logbook.graphql.type.GraphQLFloat
import com.fenletix.logbook.graphql.type.GraphQLID
import com.fenletix.logbook.graphql.type.GraphQLInt
import com.fenletix.logbook.graphql.type.GraphQLString
import com.fenletix.logbook.graphql.type.Instant
import com.fenletix.logbook.graphql.type.Node
import com.fenletix.logbook.graphql.type.UUID

/**
 * Declaration order matters here: an object's properties initialize top to bottom, and each list
 * holds references to lists declared above it, so moving one below its user would break that
 * reference.
 */
object ListMeteosQuerySelections {
  /**
   * Twenty-two Meteo fields, of which only six are required: userId, name, isPublic, isSystem,
   * createdAt and updatedAt. Everything else, including the Float grid, the lat and lng start and
   * end values, the zoom limits and the three Int intervals, may be null, so code reading them has
   * to handle missing values.
   */
  private val __onMeteo: List<CompiledSelection> = listOf(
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
      type = GraphQLString.type
    )
    .build(),
    CompiledField.Builder(
      name = "grid",
      type = GraphQLFloat.type
    )
    .build(),
    CompiledField.Builder(
      name = "source",
      type = GraphQLString.type
    )
    .build(),
    CompiledField.Builder(
      name = "models",
      type = GraphQLString.type
    )
    .build(),
    CompiledField.Builder(
      name = "updateInterval",
      type = GraphQLInt.type
    )
    .build(),
    CompiledField.Builder(
      name = "stepInterval",
      type = GraphQLInt.type
    )
    .build(),
    CompiledField.Builder(
      name = "forecastInterval",
      type = GraphQLInt.type
    )
    .build(),
    CompiledField.Builder(
      name = "isPublic",
      type = GraphQLBoolean.type.notNull()
    )
    .build(),
    CompiledField.Builder(
      name = "isSystem",
      type = GraphQLBoolean.type.notNull()
    )
    .build(),
    CompiledField.Builder(
      name = "zoomMin",
      type = GraphQLInt.type
    )
    .build(),
    CompiledField.Builder(
      name = "zoomMax",
      type = GraphQLInt.type
    )
    .build(),
    CompiledField.Builder(
      name = "latStart",
      type = GraphQLFloat.type
    )
    .build(),
    CompiledField.Builder(
      name = "latEnd",
      type = GraphQLFloat.type
    )
    .build(),
    CompiledField.Builder(
      name = "lngStart",
      type = GraphQLFloat.type
    )
    .build(),
    CompiledField.Builder(
      name = "lngEnd",
      type = GraphQLFloat.type
    )
    .build(),
    CompiledField.Builder(
      name = "attribution",
      type = GraphQLString.type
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
   * The fragment applies only when __typename equals Meteo, its sole possible type; a Meteo node
   * then carries 2 + 22 = 24 fields, while a node of any other type keeps just __typename and the
   * Node id.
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
      typeCondition = "Meteo",
      possibleTypes = listOf("Meteo")
    )
    .selections(__onMeteo)
    .build()
  )

  /**
   * nodes is declared [Node!]!: a null list or a null element does not fit the type, but zero
   * nodes does. totalCount is selected separately, so it can differ from the number of nodes
   * returned.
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
   * Because of the alias, the response key is result even though the schema field is list. Eight
   * arguments read operation variables by name and the ninth, type, is the fixed string Meteo,
   * which is what restricts this list to Meteo records.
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
        value = "Meteo"
      )
      .build()))
    .selections(__list)
    .build()
  )
}
