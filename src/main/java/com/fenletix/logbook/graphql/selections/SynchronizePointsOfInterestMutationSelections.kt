/*
 * Describes, as Apollo compiled selections, what the synchronizePointsOfInterest mutation returns
 * for each point. The point field list is nested as the child selection set of one root field.
 * That root takes the operation variable `items` as its `items` argument and is read from the
 * response under the alias `result`. Declaration order matters, since the root reads the field
 * list during object initialization.
 */
package com.fenletix.logbook.graphql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledListType
import com.apollographql.apollo3.api.CompiledNotNullType
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.fenletix.logbook.graphql.type.GraphQLFloat
import com.fenletix.logbook.graphql.type.GraphQLID
import com.fenletix.logbook.graphql.type.GraphQLString
import com.fenletix.logbook.graphql.type.Instant
import com.fenletix.logbook.graphql.type.PoiIcon
import com.fenletix.logbook.graphql.type.PointOfInterest
import com.fenletix.logbook.graphql.type.UUID

public object SynchronizePointsOfInterestMutationSelections {
  /**
   * Per-point fields, all non-null except `originId` and `deletedAt`. `latitude`, `longitude` and
   * `zoom` are GraphQL floats, and `icon` is a `PoiIcon` enum. A point returned without
   * coordinates, for example with `latitude` null, therefore does not satisfy this selection.
   */
  private val __synchronizePointsOfInterest: List<CompiledSelection> = listOf(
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
      name = "group",
      type = CompiledNotNullType(GraphQLString.type)
    )
    .build(),
    CompiledField.Builder(
      name = "icon",
      type = CompiledNotNullType(PoiIcon.type)
    )
    .build(),
    CompiledField.Builder(
      name = "description",
      type = CompiledNotNullType(GraphQLString.type)
    )
    .build(),
    CompiledField.Builder(
      name = "latitude",
      type = CompiledNotNullType(GraphQLFloat.type)
    )
    .build(),
    CompiledField.Builder(
      name = "longitude",
      type = CompiledNotNullType(GraphQLFloat.type)
    )
    .build(),
    CompiledField.Builder(
      name = "zoom",
      type = CompiledNotNullType(GraphQLFloat.type)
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
   * Root selection: a non-null list of non-null `PointOfInterest`, so an empty list is accepted
   * but a null element is not. The `items` value is never stored here; it is resolved from the
   * operation's variables when the mutation runs.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "synchronizePointsOfInterest",
      type = CompiledNotNullType(CompiledListType(CompiledNotNullType(PointOfInterest.type)))
    )
    .alias("result")
    .arguments(listOf(
      CompiledArgument.Builder(
        name = "items",
        value = CompiledVariable("items")
      ).build()
    ))
    .selections(__synchronizePointsOfInterest)
    .build()
  )
}
