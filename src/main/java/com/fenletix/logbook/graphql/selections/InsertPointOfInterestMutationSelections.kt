/*
 * Describes as an Apollo selection tree what the point-of-interest insert mutation sends and reads
 * back: one root field that takes the item variable and returns an object with an id and two
 * timestamps.
 */
package com.fenletix.logbook.graphql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import com.fenletix.logbook.graphql.type.GraphQLID
import com.fenletix.logbook.graphql.type.Instant
import com.fenletix.logbook.graphql.type.PointOfInterest

public object InsertPointOfInterestMutationSelections {
  /**
   * Declared above __root because object properties initialize in order, so placed later __root
   * would read this list while it is still null.
   */
  private val __insertPointOfInterest: List<CompiledSelection> = listOf(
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
   * The response key is result, not insertPointOfInterest, and the whole object may be null.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "insertPointOfInterest",
      type = PointOfInterest.type
    ).alias("result")
    .arguments(listOf(
      CompiledArgument.Builder("item", CompiledVariable("item")).build()
    ))
    .selections(__insertPointOfInterest)
    .build()
  )
}
