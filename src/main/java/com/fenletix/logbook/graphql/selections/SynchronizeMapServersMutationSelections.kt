/*
 * Describes the exact response shape of the synchronizeMapServers mutation as Apollo compiled
 * selections: which map server fields are requested, and which of them may be null. The private
 * per-item field list becomes the child selection set of the single root field. Anything that
 * walks `__root` reaches the item fields only through that one entry. The root's `items` argument
 * is only a reference to the operation variable named `items`, so the actual list is supplied on
 * each call. The two properties must stay in this order, because the root reads the item list
 * while the object is being initialized.
 */
package com.fenletix.logbook.graphql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledListType
import com.apollographql.apollo3.api.CompiledNotNullType
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.fenletix.logbook.graphql.type.GraphQLBoolean
import com.fenletix.logbook.graphql.type.GraphQLID
import com.fenletix.logbook.graphql.type.GraphQLInt
import com.fenletix.logbook.graphql.type.GraphQLString
import com.fenletix.logbook.graphql.type.Instant
import com.fenletix.logbook.graphql.type.MapServer
import com.fenletix.logbook.graphql.type.TileServerType
import com.fenletix.logbook.graphql.type.UUID

public object SynchronizeMapServersMutationSelections {
  /**
   * Every field requested for each returned map server. Only `originId`, `downloadUrl` and
   * `deletedAt` are built without `CompiledNotNullType`, so a response item with any other field
   * null, such as a null `zoomMin`, breaks the declared non-null contract. Adding or removing a
   * field here changes the requested shape for every user of `__root`.
   */
  private val __synchronizeMapServers: List<CompiledSelection> = listOf(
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
      name = "url",
      type = CompiledNotNullType(GraphQLString.type)
    )
    .build(),
    CompiledField.Builder(
      name = "order",
      type = CompiledNotNullType(GraphQLInt.type)
    )
    .build(),
    CompiledField.Builder(
      name = "type",
      type = CompiledNotNullType(TileServerType.type)
    )
    .build(),
    CompiledField.Builder(
      name = "isPublic",
      type = CompiledNotNullType(GraphQLBoolean.type)
    )
    .build(),
    CompiledField.Builder(
      name = "zoomMin",
      type = CompiledNotNullType(GraphQLInt.type)
    )
    .build(),
    CompiledField.Builder(
      name = "zoomMax",
      type = CompiledNotNullType(GraphQLInt.type)
    )
    .build(),
    CompiledField.Builder(
      name = "downloadable",
      type = CompiledNotNullType(GraphQLBoolean.type)
    )
    .build(),
    CompiledField.Builder(
      name = "downloadUrl",
      type = GraphQLString.type
    )
    .build(),
    CompiledField.Builder(
      name = "mirrors",
      type = CompiledNotNullType(GraphQLString.type)
    )
    .build(),
    CompiledField.Builder(
      name = "retina",
      type = CompiledNotNullType(GraphQLString.type)
    )
    .build(),
    CompiledField.Builder(
      name = "attribution",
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
   * The response is read under the alias `result`, not under `synchronizeMapServers`. The type
   * requires a non-null list of non-null `MapServer` items, so an empty list is valid but a null
   * list or a null element is not.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "synchronizeMapServers",
      type = CompiledNotNullType(CompiledListType(CompiledNotNullType(MapServer.type)))
    )
    .alias("result")
    .arguments(listOf(
      CompiledArgument.Builder(
        name = "items",
        value = CompiledVariable("items")
      ).build()
    ))
    .selections(__synchronizeMapServers)
    .build()
  )
}
