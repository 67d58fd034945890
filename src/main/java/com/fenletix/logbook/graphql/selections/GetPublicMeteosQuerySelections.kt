/*
 * Lays out, in Apollo's compiled form, a paged query for meteo entries. The root field meteo,
 * aliased to "result", takes limit, onlyPublic and skip from operation variables and returns a
 * connection with a page of nodes and totalCount. The three levels, __nodes, __meteo and __root,
 * are each declared before the one that nests them, because object properties initialize top to
 * bottom. Unlike the map server selection, publicity is passed in as an argument here, and each
 * node also reports isPublic and isSystem.
 */
package com.fenletix.logbook.graphql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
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
import com.fenletix.logbook.graphql.type.Meteo
import com.fenletix.logbook.graphql.type.MeteoSimpleConnection
import com.fenletix.logbook.graphql.type.UUID

object GetPublicMeteosQuerySelections {
  /**
   * Twenty-two fields per entry, of which only id, name, isPublic, isSystem, createdAt and
   * updatedAt are non-null. The grid, the latitude and longitude bounds, the zoom range and the
   * three interval values may all be null, unlike the non-null zoom range on map servers.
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
   * nodes is [Meteo!]!: never null and free of null entries, though possibly empty. totalCount is
   * a non-null Int.
   */
  private val __meteo: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "nodes",
      type = Meteo.type.notNull().list().notNull()
    ).selections(__nodes).build(),
    CompiledField.Builder(
      name = "totalCount",
      type = GraphQLInt.type.notNull()
    ).build()
  )

  /**
   * The server field is meteo, read back as "result", and the connection is nullable. Each
   * argument value is a CompiledVariable, resolved from the operation's variable of the same name,
   * so renaming a variable means changing the string here too.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "meteo",
      type = MeteoSimpleConnection.type
    ).alias("result")
    .arguments(listOf(
      CompiledArgument.Builder(
        name = "limit",
        value = CompiledVariable("limit")
      ).build(),
      CompiledArgument.Builder(
        name = "onlyPublic",
        value = CompiledVariable("onlyPublic")
      ).build(),
      CompiledArgument.Builder(
        name = "skip",
        value = CompiledVariable("skip")
      ).build()
    ))
    .selections(__meteo).build()
  )
}
