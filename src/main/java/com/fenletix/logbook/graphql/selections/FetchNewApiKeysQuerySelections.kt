/*
 * Describes the fetchNew query for ApiKey records as a tree of compiled selections built
 * bottom-up: the per-key fields, the node level that adds __typename and id, the connection
 * holding nodes plus totalCount, and the root field aliased to "result". Each private list is
 * passed to the next one's selections, so the declarations must keep this order for object
 * initialization to see them filled. Paging and time filtering come from the limit, skip and since
 * variables, while the record type is fixed.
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

public object FetchNewApiKeysQuerySelections {
  /**
   * These fields apply only when a node's type is ApiKey; originId and deletedAt may be null, the
   * rest are non-null.
   */
  private val __onApiKey: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "originId",
      type = UUID.type
    ).build(),
    CompiledField.Builder(
      name = "name",
      type = CompiledNotNullType(GraphQLString.type)
    ).build(),
    CompiledField.Builder(
      name = "key",
      type = CompiledNotNullType(GraphQLString.type)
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
   * __typename is selected so the ApiKey fragment can be matched against each node's concrete
   * type, while id is requested from every node.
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
      typeCondition = "ApiKey",
      possibleTypes = listOf("ApiKey")
    ).selections(__onApiKey)
    .build()
  )

  /**
   * Neither the nodes list nor any entry in it may be null, and totalCount is non-null as well.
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
   * The type argument is the literal "ApiKey" rather than a variable, so this query always asks
   * for that record type; the result field itself is nullable.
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
        value = "ApiKey"
      ).build()
    ))
    .selections(__fetchNew)
    .build()
  )
}
