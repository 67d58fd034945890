/*
 * Defines the selection tree for a fetchNew query with its type fixed to "PointOfInterest". Each
 * node returns its __typename and id, and, through an inline fragment, the point's name, group,
 * icon, position, zoom and timestamps. The nesting runs from __onPointOfInterest into __nodes,
 * then into __fetchNew, then into the public __root, which adds the alias "result" and the limit,
 * since, skip and type arguments.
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
import com.fenletix.logbook.graphql.type.PoiIcon
import com.fenletix.logbook.graphql.type.SimpleConnection
import com.fenletix.logbook.graphql.type.UUID

/**
 * As in the other fetchNew selection objects, each property references only properties declared
 * above it. Kotlin's top-to-bottom initialization of object properties requires this order.
 */
public object FetchNewPointsOfInterestQuerySelections {
  /**
   * Only originId and deletedAt can be null. latitude, longitude and zoom are non-null floats, and
   * icon is a non-null PoiIcon value.
   */
  private val __onPointOfInterest: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "originId",
      type = UUID.type
    ).build(),
    CompiledField.Builder(
      name = "name",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "group",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "icon",
      type = PoiIcon.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "description",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "latitude",
      type = GraphQLFloat.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "longitude",
      type = GraphQLFloat.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "zoom",
      type = GraphQLFloat.type.notNull()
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
      typeCondition = "PointOfInterest",
      possibleTypes = listOf("PointOfInterest")
    ).selections(__onPointOfInterest).build()
  )

  /**
   * Both fields are notNull. Whenever result itself is not null, it holds a nodes list, which may
   * be empty, together with a count.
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
   * The literal "PointOfInterest" here and the typeCondition in __nodes are separate strings.
   * Changing the fetched type means editing both; otherwise nodes would arrive with only
   * __typename and id.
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
          value = "PointOfInterest"
        ).build()
      )).selections(__fetchNew).build()
  )
}
