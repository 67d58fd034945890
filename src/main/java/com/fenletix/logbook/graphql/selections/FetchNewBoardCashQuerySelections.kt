/*
 * Describes the fetchNew query for BoardCash records with the same layered shape as the ApiKey
 * version: BoardCash fields inside a type-conditioned fragment, a node level with __typename and
 * id, a connection with nodes and totalCount, and a root aliased to "result". The lists are
 * declared innermost first because each is referenced by the next during object initialization,
 * and a later declaration would still be null at that point. limit, since and skip come from
 * operation variables; the record type is fixed.
 */
package com.fenletix.logbook.graphql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledListType
import com.apollographql.apollo3.api.CompiledNotNullType
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.fenletix.logbook.graphql.type.GraphQLID
import com.fenletix.logbook.graphql.type.GraphQLInt
import com.fenletix.logbook.graphql.type.GraphQLString
import com.fenletix.logbook.graphql.type.Instant
import com.fenletix.logbook.graphql.type.Node
import com.fenletix.logbook.graphql.type.SimpleConnection
import com.fenletix.logbook.graphql.type.UUID

public object FetchNewBoardCashQuerySelections {
  /**
   * Only currency, description, createdAt and updatedAt are non-null; originId, groupType,
   * groupId, exchangeRates, expenses and deletedAt may be null, and exchangeRates and expenses are
   * plain strings rather than structured types.
   */
  private val __onBoardCash: List<CompiledSelection> = listOf(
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
   * __typename lets the fragment apply only to nodes whose type is BoardCash, while id is taken
   * from every node.
   */
  private val __nodes: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = CompiledNotNullType(GraphQLString.type)
    ).build(),
    CompiledField.Builder(
      name = "id",
      type = CompiledNotNullType(GraphQLID.type)
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "BoardCash",
      possibleTypes = listOf("BoardCash")
    ).selections(__onBoardCash)
    .build()
  )

  /**
   * Neither the nodes list nor any entry in it may be null, and totalCount is non-null.
   */
  private val __fetchNew: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "nodes",
      type = CompiledNotNullType(CompiledListType(CompiledNotNullType(Node.type)))
    ).selections(__nodes)
    .build(),
    CompiledField.Builder(
      name = "totalCount",
      type = CompiledNotNullType(GraphQLInt.type)
    ).build()
  )

  /**
   * Unlike limit, since and skip, the type argument is the literal "BoardCash"; the result field
   * itself is nullable, since SimpleConnection is not wrapped in CompiledNotNullType.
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
        value = "BoardCash"
      ).build()
    ))
    .selections(__fetchNew)
    .build()
  )
}
