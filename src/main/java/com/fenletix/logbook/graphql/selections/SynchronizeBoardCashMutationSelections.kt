/*
 * Describes, as Apollo Kotlin compiled selections, the response shape of the synchronizeBoardCash
 * mutation. A single root field takes the items variable and nests the private BoardCash field
 * list beneath it. The root list is the entry point for anything that walks this mutation's data,
 * and it reads the private list, which must therefore be declared above it.
 */
package com.fenletix.logbook.graphql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledListType
import com.apollographql.apollo3.api.CompiledNotNullType
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.fenletix.logbook.graphql.type.BoardCash
import com.fenletix.logbook.graphql.type.GraphQLID
import com.fenletix.logbook.graphql.type.GraphQLString
import com.fenletix.logbook.graphql.type.Instant
import com.fenletix.logbook.graphql.type.UUID

public object SynchronizeBoardCashMutationSelections {
  /**
   * Each BoardCash element carries eleven leaf fields. CompiledNotNullType marks id, currency,
   * description, createdAt and updatedAt as required. originId, groupType, groupId, exchangeRates,
   * expenses and deletedAt may be null. Object properties initialize top to bottom, so moving this
   * below __root would hand __root a null list.
   */
  private val __synchronizeBoardCash: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = CompiledNotNullType(GraphQLID.type)
    ).build(),
    CompiledField.Builder(
      name = "originId",
      type = UUID.type
    ).build(),
    CompiledField.Builder(
      name = "groupType",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "groupId",
      type = UUID.type
    ).build(),
    CompiledField.Builder(
      name = "currency",
      type = CompiledNotNullType(GraphQLString.type)
    ).build(),
    CompiledField.Builder(
      name = "description",
      type = CompiledNotNullType(GraphQLString.type)
    ).build(),
    CompiledField.Builder(
      name = "exchangeRates",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "expenses",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "createdAt",
      type = CompiledNotNullType(Instant.type)
    ).build(),
    CompiledField.Builder(
      name = "updatedAt",
      type = CompiledNotNullType(Instant.type)
    ).build(),
    CompiledField.Builder(
      name = "deletedAt",
      type = Instant.type
    ).build()
  )

  /**
   * The nesting reads as [BoardCash!]!, so an empty array is valid but a null list or a null
   * element is not. The response key is "result", not the field name, and the items argument is
   * bound to the operation variable "items" when the operation runs.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "synchronizeBoardCash",
      type = CompiledNotNullType(ofType = CompiledListType(ofType =
          CompiledNotNullType(ofType = BoardCash.type)
      ))
    ).alias("result")
    .arguments(listOf(
      CompiledArgument.Builder(
        name = "items",
        value = CompiledVariable("items")
      ).build()
    ))
    .selections(__synchronizeBoardCash)
    .build()
  )
}
