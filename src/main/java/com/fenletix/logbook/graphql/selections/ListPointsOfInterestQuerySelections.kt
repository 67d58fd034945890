/*
 * Describes, as a tree of Apollo compiled selections, the shape of a query that lists points of
 * interest, so the Apollo runtime can match response JSON and cache records against it. The root
 * field "list" takes the caller's paging, filter and sort variables plus a fixed type argument.
 * Under it, a connection yields a node list and a total count. Each node carries its typename and
 * id, plus point-of-interest fields reached only through an inline fragment. Each level is a
 * private list that the level above hands to selections(), so the tree is built from the leaves
 * up.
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
import com.fenletix.logbook.graphql.type.GraphQLFloat
import com.fenletix.logbook.graphql.type.GraphQLID
import com.fenletix.logbook.graphql.type.GraphQLInt
import com.fenletix.logbook.graphql.type.GraphQLString
import com.fenletix.logbook.graphql.type.Instant
import com.fenletix.logbook.graphql.type.Node
import com.fenletix.logbook.graphql.type.PoiIcon
import com.fenletix.logbook.graphql.type.UUID

/**
 * Object properties initialize in the order written, so each child list must stay declared above
 * the list that refers to it.
 */
public object ListPointsOfInterestQuerySelections {
  /**
   * Fields read from a node once it matches the PointOfInterest fragment. Nullable ones such as
   * originId and deletedAt may come back null. Fields marked notNull(), like latitude, longitude
   * and zoom, must be present, since a null there does not fit the declared type.
   */
  private val __onPointOfInterest: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "originId",
      type = UUID.type
    )
    .build(),
    CompiledField.Builder(
      name = "userId",
      type = UUID.type.notNull()
    )
    .build(),
    CompiledField.Builder(
      name = "name",
      type = GraphQLString.type.notNull()
    )
    .build(),
    CompiledField.Builder(
      name = "group",
      type = GraphQLString.type.notNull()
    )
    .build(),
    CompiledField.Builder(
      name = "icon",
      type = PoiIcon.type.notNull()
    )
    .build(),
    CompiledField.Builder(
      name = "description",
      type = GraphQLString.type.notNull()
    )
    .build(),
    CompiledField.Builder(
      name = "latitude",
      type = GraphQLFloat.type.notNull()
    )
    .build(),
    CompiledField.Builder(
      name = "longitude",
      type = GraphQLFloat.type.notNull()
    )
    .build(),
    CompiledField.Builder(
      name = "zoom",
      type = GraphQLFloat.type.notNull()
    )
    .build(),
    CompiledField.Builder(
      name = "createdAt",
      type = Instant.type.notNull()
    )
    .build(),
    CompiledField.Builder(
      name = "updatedAt",
      type = Instant.type.notNull()
    )
    .build(),
    CompiledField.Builder(
      name = "deletedAt",
      type = Instant.type
    )
    .build()
  )

  /**
   * Every node, whatever its concrete type, yields __typename and id. The fragment's fields apply
   * only when __typename is "PointOfInterest", the single entry in possibleTypes, so a node of any
   * other type carries just these two values.
   */
  private val __nodes: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    )
    .build(),
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    )
    .build(),
    CompiledFragment.Builder(
      typeCondition = "PointOfInterest",
      possibleTypes = listOf("PointOfInterest")
    )
    .selections(__onPointOfInterest)
    .build()
  )

  /**
   * nodes is a non-null list of non-null Node values: an empty list fits, a null element does not.
   * totalCount is a separate non-null integer returned beside the page of nodes.
   */
  private val __list: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "nodes",
      type = Node.type.notNull().list().notNull()
    )
    .selections(__nodes)
    .build(),
    CompiledField.Builder(
      name = "totalCount",
      type = GraphQLInt.type.notNull()
    )
    .build()
  )

  /**
   * The "list" field is exposed under the response key "result", so parsers look up "result",
   * while the cache keys the field by its name and argument values. Eight arguments take their
   * values from same-named operation variables at run time. The ninth, type, is fixed to
   * "PointOfInterest", the same string as the fragment's type condition, so keep the two in step.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "list",
      type = CommonConnection.type.notNull()
    )
    .alias("result")
    .arguments(listOf(
      CompiledArgument.Builder(
        name = "direction",
        value = CompiledVariable("direction")
      )
      .build(),
      CompiledArgument.Builder(
        name = "includingAllOwners",
        value = CompiledVariable("includingAllOwners")
      )
      .build(),
      CompiledArgument.Builder(
        name = "includingDeleted",
        value = CompiledVariable("includingDeleted")
      )
      .build(),
      CompiledArgument.Builder(
        name = "limit",
        value = CompiledVariable("limit")
      )
      .build(),
      CompiledArgument.Builder(
        name = "ownerId",
        value = CompiledVariable("ownerId")
      )
      .build(),
      CompiledArgument.Builder(
        name = "search",
        value = CompiledVariable("search")
      )
      .build(),
      CompiledArgument.Builder(
        name = "skip",
        value = CompiledVariable("skip")
      )
      .build(),
      CompiledArgument.Builder(
        name = "sortBy",
        value = CompiledVariable("sortBy")
      )
      .build(),
      CompiledArgument.Builder(
        name = "type",
        value = "PointOfInterest"
      )
      .build()
    ))
    .selections(__list)
    .build()
  )
}
