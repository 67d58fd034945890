/*
 * Describes, as Apollo compiled selections, the shape of a query that calls fetchNew with its type
 * fixed to "MapServer" and reads back map server records. The lists nest from the inside out:
 * __onMapServer holds the per-record fields, __nodes wraps them in an inline fragment next to
 * __typename and id, __fetchNew puts the nodes beside totalCount, and __root adds the arguments
 * and the alias to the top field. Only __root is public, so the other lists are reached solely
 * through it.
 */
package com.fenletix.logbook.graphql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import com.fenletix.logbook.graphql.type.GraphQLBoolean
import com.fenletix.logbook.graphql.type.GraphQLID
import com.fenletix.logbook.graphql.type.GraphQLInt
import com.fenletix.logbook.graphql.type.GraphQLString
import com.fenletix.logbook.graphql.type.Instant
import com.fenletix.logbook.graphql.type.Node
import com.fenletix.logbook.graphql.type.SimpleConnection
import com.fenletix.logbook.graphql.type.TileServerType
import com.fenletix.logbook.graphql.type.UUID

/**
 * Kotlin initializes these object properties from top to bottom, so each list must stay declared
 * after the lists it embeds. Moving __root above __fetchNew would make it read a property that is
 * not yet set.
 */
public object FetchNewMapServersQuerySelections {
  /**
   * Of these 16 fields, only originId, downloadUrl and deletedAt lack notNull. Those three are the
   * only ones a response may leave null.
   */
  private val __onMapServer: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "originId",
      type = UUID.type
    ).build(),
    CompiledField.Builder(
      name = "name",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "url",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "order",
      type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "type",
      type = TileServerType.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "isPublic",
      type = GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "zoomMin",
      type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "zoomMax",
      type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "downloadable",
      type = GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "downloadUrl",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "mirrors",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "retina",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "attribution",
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
   * The MapServer fragment is matched against __typename. A node whose __typename is anything else
   * keeps only __typename and id, with none of the __onMapServer fields.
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
      typeCondition = "MapServer",
      possibleTypes = listOf("MapServer")
    ).selections(__onMapServer).build()
  )

  private val __fetchNew: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "nodes",
      type = Node.type.notNull().list().notNull()
    ).selections(__nodes).build(),
    CompiledField.Builder(
      name = "totalCount",
      type = GraphQLInt.type.notNull()
    ).build()
  )

  /**
   * The response is stored under the alias "result" rather than "fetchNew". limit, since and skip
   * are bound by name to the operation's variables, while type is a literal that callers cannot
   * change. For example, variables limit=50 and skip=100 send fetchNew(limit: 50, since: <since>,
   * skip: 100, type: "MapServer"). SimpleConnection has no notNull, so result itself may be null.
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
          value = "MapServer"
        ).build()
      )).selections(__fetchNew).build()
  )
}
