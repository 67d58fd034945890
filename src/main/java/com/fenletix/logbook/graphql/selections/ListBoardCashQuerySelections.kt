/*
 * Gives the Apollo selection tree for the board cash listing query. It reuses the same list field
 * as the other list queries, aliased to result and restricted by a fixed type argument of
 * BoardCash, with eight more arguments taken from caller variables. The response holds a page of
 * Node values and a totalCount. On each node, __typename and id are always read, and a BoardCash
 * fragment supplies the remaining fields only when the type matches.
 */
package com.fenletix.logbook.graphql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import com.fenletix.logbook.graphql.type.CommonConnection
import com.fenletix.logbook.graphql.type.GraphQLID
import com.fenletix.logbook.graphql.type.GraphQLInt
import com.fenletix.logbook.graphql.type.GraphQLString
import com.fenletix.logbook.graphql.type.Instant
import com.fenletix.logbook.graphql.type.Node
import com.fenletix.logbook.graphql.type.UUID

public object ListBoardCashQuerySelections {
  /**
   * Applied only when __typename is BoardCash. groupType, groupId, exchangeRates, expenses,
   * originId and deletedAt are nullable, while currency and description must be present.
   * exchangeRates and expenses are typed as plain strings, so the selection does not descend into
   * them.
   */
  private val __onBoardCash: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "originId",
      type = UUID.type
    ).build(),
    CompiledField.Builder(
      name = "userId",
      type = UUID.type.notNull()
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
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "description",
      type = GraphQLString.type.notNull()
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
   * The fragment lists BoardCash as its only possible type, so a node of another type is left with
   * just __typename and id.
   */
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
      typeCondition = "BoardCash",
      possibleTypes = listOf("BoardCash")
    ).selections(__onBoardCash)
    .build()
  )

  /**
   * Defined after __nodes and before __root, matching the order the object's properties initialize
   * in; totalCount is a non-null integer separate from the size of the nodes page.
   */
  private val __list: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "nodes",
      type = Node.type.notNull().list().notNull()
    ).selections(__nodes)
    .build(),
    CompiledField.Builder(
      name = "totalCount",
      type = GraphQLInt.type.notNull()
    ).build()
  )

  /**
   * The JSON key is result rather than list. Only type is fixed here; direction, limit, skip and
   * the rest are bound to variables, so the operation must declare each of them.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "list",
      type = CommonConnection.type.notNull()
    ).alias("result")
    .arguments(listOf(
      CompiledArgument.Builder("direction", CompiledVariable("direction")).build(),
      CompiledArgument.Builder("includingAllOwners", CompiledVariable("includingAllOwners")).build(),
      CompiledArgument.Builder("includingDeleted", CompiledVariable("includingDeleted")).build(),
      CompiledArgument.Builder("limit", CompiledVariable("limit")).build(),
      CompiledArgument.Builder("ownerId", CompiledVariable("ownerId")).build(),
      CompiledArgument.Builder("search", CompiledVariable("search")).build(),
      CompiledArgument.Builder("skip", CompiledVariable("skip")).build(),
      CompiledArgument.Builder("sortBy", CompiledVariable("sortBy")).build(),
      CompiledArgument.Builder("type", "BoardCash").build()
    ))
    .selections(__list)
    .build()
  )
}
