/*
 * Describes the response shape of a synchronize-waypoints mutation. The root field
 * synchronizeWayPoints is fed the items variable, is aliased to result, and returns [WayPoint!]!
 * with the nine scalar fields listed in the private list.
 */
package com.fenletix.logbook.graphql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import com.fenletix.logbook.graphql.type.GraphQLFloat
import com.fenletix.logbook.graphql.type.GraphQLID
import com.fenletix.logbook.graphql.type.GraphQLInt
import com.fenletix.logbook.graphql.type.Instant
import com.fenletix.logbook.graphql.type.UUID
import com.fenletix.logbook.graphql.type.WayPoint

public object SynchronizeWayPointsMutationSelections {
  /**
   * Only originId and deletedAt lack notNull() and may be null. Latitude and longitude are
   * required floats, and order is a required int. This list must stay declared before __root,
   * which reads it during initialization.
   */
  private val __synchronizeWayPoints: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "originId",
      type = UUID.type
    ).build(),
    CompiledField.Builder(
      name = "routeId",
      type = UUID.type.notNull()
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
      name = "order",
      type = GraphQLInt.type.notNull()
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
    ).build(),
  )

  /**
   * Follows the same pattern as the other synchronize roots: a required list with no null entries,
   * stored under the key result in the response data, with items bound at run time.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "synchronizeWayPoints",
      type =
          WayPoint.type.notNull().list().notNull()
    )
      .alias("result")
      .arguments(listOf(
        CompiledArgument.Builder(
          name = "items",
          value = CompiledVariable("items")
        ).build(),
      ))
      .selections(__synchronizeWayPoints).build(),
  )
}
