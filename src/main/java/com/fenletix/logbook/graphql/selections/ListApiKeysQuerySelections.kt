/*
 * Describes as an Apollo selection tree the API key listing query. The shared list field, aliased
 * to result, takes eight caller variables plus a fixed type of ApiKey and returns a page of nodes
 * with a totalCount. Every node yields __typename and id, and an inline fragment adds the ApiKey
 * fields when __typename matches. The lists are declared innermost first because object properties
 * initialize top to bottom.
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

public object ListApiKeysQuerySelections {
  /**
   * Read only for nodes whose __typename is ApiKey; originId and deletedAt are the only nullable
   * fields here.
   */
  private val __onApiKey: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "originId",
      type = UUID.type
    ).build(),
    CompiledField.Builder(
      name = "userId",
      type = UUID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "name",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "key",
      type = GraphQLString.type.notNull()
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
   * __typename is requested on each node so the reader can tell whether the ApiKey fragment
   * applies; for any other concrete type only __typename and id are filled.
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
      typeCondition = "ApiKey",
      possibleTypes = listOf("ApiKey")
    ).selections(__onApiKey)
    .build()
  )

  /**
   * nodes is a non-null list of non-null Node values, so an empty page arrives as an empty list
   * and never as null.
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
   * type is a literal rather than a variable, so this query can only list ApiKey records, while
   * every other argument comes from the operation variable of the same name.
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
      CompiledArgument.Builder("type", "ApiKey").build()
    ))
    .selections(__list)
    .build()
  )
}
