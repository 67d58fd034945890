/*
 * Declares the selection tree Apollo uses for a query that fetches records of type "Meteo" through
 * fetchNew. It follows the same nesting as the map server selections: per-record fields sit in an
 * inline fragment, that fragment sits inside each node, the nodes list sits beside totalCount, and
 * the top field carries the alias and the arguments. __root is the single public entry point. All
 * lists are built once, when the object is first accessed, and every use shares them.
 */
package com.fenletix.logbook.graphql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import com.fenletix.logbook.graphql.type.GraphQLBoolean
import com.fenletix.logbook.graphql.type.GraphQLFloat
import com.fenletix.logbook.graphql.type.GraphQLID
import com.fenletix.logbook.graphql.type.GraphQLInt
import com.fenletix.logbook.graphql.type.GraphQLString
import com.fenletix.logbook.graphql.type.Instant
import com.fenletix.logbook.graphql.type.Node
import com.fenletix.logbook.graphql.type.SimpleConnection
import com.fenletix.logbook.graphql.type.UUID

public object FetchNewMeteosQuerySelections {
  /**
   * Unlike the map server record, nearly every field here is nullable. Only name, isPublic,
   * isSystem, createdAt and updatedAt carry notNull, so code that reads url, grid, the intervals,
   * the zoom bounds or the lat/lng range must handle null for each of them.
   */
  private val __onMeteo: List<CompiledSelection> = listOf(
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
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "grid",
      type = GraphQLFloat.type
    ).build(),
    CompiledField.Builder(
      name = "source",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "models",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "updateInterval",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "stepInterval",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "forecastInterval",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "isPublic",
      type = GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "isSystem",
      type = GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "zoomMin",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "zoomMax",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "latStart",
      type = GraphQLFloat.type
    ).build(),
    CompiledField.Builder(
      name = "latEnd",
      type = GraphQLFloat.type
    ).build(),
    CompiledField.Builder(
      name = "lngStart",
      type = GraphQLFloat.type
    ).build(),
    CompiledField.Builder(
      name = "lngEnd",
      type = GraphQLFloat.type
    ).build(),
    CompiledField.Builder(
      name = "attribution",
      type = GraphQLString.type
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
   * The fragment's possibleTypes holds only "Meteo". Its 21 fields therefore apply to a node only
   * when that node's __typename equals "Meteo".
   */
  private val __nodes: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Meteo",
      possibleTypes = listOf("Meteo")
    ).selections(__onMeteo).build()
  )

  /**
   * nodes is declared as a non-null list of non-null Node entries, so the declared type allows
   * neither the list nor any entry in it to be null. totalCount is also notNull, so both are
   * present whenever result itself is not null.
   */
  private val __fetchNew: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "nodes",
      type = Node.type.notNull().list().notNull()
    ).selections(__nodes).build(),
    CompiledField.Builder(
      name = "totalCount",
      type = GraphQLInt.type.notNull()
    ).build()
  )

  /**
   * The arguments match the map server query except for the literal type "Meteo". Because that
   * value is fixed in the selection, this object can only describe a Meteo fetch. The response is
   * read under the key "result".
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "fetchNew",
      type = SimpleConnection.type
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
        ).build(),
        CompiledArgument.Builder(
          name = "type",
          value = "Meteo"
        ).build()
      )).selections(__fetchNew).build()
  )
}
