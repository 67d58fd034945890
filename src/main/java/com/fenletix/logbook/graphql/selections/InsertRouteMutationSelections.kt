/*
 * Gives the Apollo selection tree for the route insert mutation: a single root field that takes
 * the item variable and reads back the new route's id, createdAt and updatedAt.
 */
package com.fenletix.logbook.graphql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import com.fenletix.logbook.graphql.type.GraphQLID
import com.fenletix.logbook.graphql.type.Instant
import com.fenletix.logbook.graphql.type.Route

public object InsertRouteMutationSelections {
  /**
   * Must stay above __root, since object properties initialize top to bottom and __root captures
   * this list when it is built.
   */
  private val __insertRoute: List<CompiledSelection> = listOf(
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
   * The result alias renames the response key, and the route itself is nullable.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "insertRoute",
      type = Route.type
    ).alias("result")
    .arguments(listOf(
      CompiledArgument.Builder("item", CompiledVariable("item")).build()
    ))
    .selections(__insertRoute)
    .build()
  )
}
