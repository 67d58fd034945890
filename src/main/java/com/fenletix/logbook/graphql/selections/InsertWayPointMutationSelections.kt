/*
 * Lays out the Apollo selection tree for the waypoint insert mutation: one root field fed by the
 * item variable, returning an object whose id, createdAt and updatedAt are all non-null.
 */
package com.fenletix.logbook.graphql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import com.fenletix.logbook.graphql.type.GraphQLID
import com.fenletix.logbook.graphql.type.Instant
import com.fenletix.logbook.graphql.type.WayPoint

public object InsertWayPointMutationSelections {
  /**
   * Sits above __root because object properties initialize in order, and __root would otherwise
   * read this list before it is set.
   */
  private val __insertWayPoint: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "createdAt",
      type = Instant.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "updatedAt",
      type = Instant.type.notNull()
    ).build()
  )

  /**
   * The response is read under result instead of insertWayPoint, and the waypoint may come back
   * null.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "insertWayPoint",
      type = WayPoint.type
    ).alias("result")
    .arguments(listOf(
      CompiledArgument.Builder("item", CompiledVariable("item")).build()
    ))
    .selections(__insertWayPoint)
    .build()
  )
}
