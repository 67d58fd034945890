/*
 * Holds the Apollo selection tree for the trip insert mutation, where one root field takes the
 * item variable and returns the trip's id plus its creation and update instants.
 */
package com.fenletix.logbook.graphql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import com.fenletix.logbook.graphql.type.GraphQLID
import com.fenletix.logbook.graphql.type.Instant
import com.fenletix.logbook.graphql.type.Trip

public object InsertTripMutationSelections {
  /**
   * Kept before __root because object properties run in declaration order and __root embeds this
   * list.
   */
  private val __insertTrip: List<CompiledSelection> = listOf(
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
   * The JSON key is result rather than insertTrip, and a null trip is allowed.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "insertTrip",
      type = Trip.type
    ).alias("result")
    .arguments(listOf(
      CompiledArgument.Builder("item", CompiledVariable("item")).build()
    ))
    .selections(__insertTrip)
    .build()
  )
}
