/*
 * Describes the response shape of the synchronizeRoutes mutation as Apollo compiled selections. A
 * single root field, aliased to `result` and fed by the operation variable `items`, nests the
 * route field list as its selection set. The list must be declared before the root, which captures
 * it during object initialization.
 */
package com.fenletix.logbook.graphql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledListType
import com.apollographql.apollo3.api.CompiledNotNullType
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.fenletix.logbook.graphql.type.GraphQLID
import com.fenletix.logbook.graphql.type.GraphQLString
import com.fenletix.logbook.graphql.type.Instant
import com.fenletix.logbook.graphql.type.Route
import com.fenletix.logbook.graphql.type.UUID

public object SynchronizeRoutesMutationSelections {
  /**
   * Route fields. Only `originId` and `deletedAt` are nullable. `type` is a plain non-null string
   * here, not an enum as in the map server selections.
   */
  private val __synchronizeRoutes: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = CompiledNotNullType(GraphQLID.type)
    )
    .build(),
    CompiledField.Builder(
      name = "originId",
      type = UUID.type
    )
    .build(),
    CompiledField.Builder(
      name = "name",
      type = CompiledNotNullType(GraphQLString.type)
    )
    .build(),
    CompiledField.Builder(
      name = "description",
      type = CompiledNotNullType(GraphQLString.type)
    )
    .build(),
    CompiledField.Builder(
      name = "type",
      type = CompiledNotNullType(GraphQLString.type)
    )
    .build(),
    CompiledField.Builder(
      name = "createdAt",
      type = CompiledNotNullType(Instant.type)
    )
    .build(),
    CompiledField.Builder(
      name = "updatedAt",
      type = CompiledNotNullType(Instant.type)
    )
    .build(),
    CompiledField.Builder(
      name = "deletedAt",
      type = Instant.type
    )
    .build()
  )

  /**
   * Requires a non-null list of non-null `Route`. An empty response list is valid, while a null
   * list or a null route is not.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "synchronizeRoutes",
      type = CompiledNotNullType(CompiledListType(CompiledNotNullType(Route.type)))
    )
    .alias("result")
    .arguments(listOf(
      CompiledArgument.Builder(
        name = "items",
        value = CompiledVariable("items")
      ).build()
    ))
    .selections(__synchronizeRoutes)
    .build()
  )
}
