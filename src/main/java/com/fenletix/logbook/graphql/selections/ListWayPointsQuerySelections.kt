/*
 * Describes, as a tree of Apollo compiled selections, the shape of a query that lists way points,
 * for the Apollo runtime to match response JSON and cache records against. The root field "list",
 * exposed as "result", carries paging, filter and sort variables and a fixed type of "WayPoint".
 * It leads to a node list and a total count. Every node provides typename and id, with way-point
 * fields read only through an inline fragment on WayPoint. Each nested list is declared before its
 * parent, and __root is built last.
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
import com.fenletix.logbook.graphql.type.UUID

/**
 * Object properties initialize in written order, so __onWayPoint, __nodes and __list must stay
 * above __root, which uses them.
 */
public object ListWayPointsQuerySelections {
  /**
   * WayPoint fields read through the fragment. Only originId and deletedAt are nullable. routeId,
   * latitude, longitude and the integer order are required, along with the timestamps, so a null
   * in any of them does not fit the declared type.
   */
  private val __onWayPoint: List<CompiledSelection> = listOf(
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
      name = "routeId",
      type = UUID.type.notNull()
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
      name = "order",
      type = GraphQLInt.type.notNull()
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
   * Every node yields __typename and id. The fragment's fields apply only when __typename is
   * "WayPoint", its single possible type, so nodes of any other type carry just these two values.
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
      typeCondition = "WayPoint",
      possibleTypes = listOf("WayPoint")
    )
    .selections(__onWayPoint)
    .build()
  )

  /**
   * nodes is a non-null list of non-null entries: an empty page fits, a null element does not.
   * totalCount is a required integer next to it.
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
   * The response holds this field under "result", while cache keys use the field name "list" with
   * its argument values. Eight arguments come from same-named operation variables. type is the
   * literal "WayPoint", which matches the fragment's type condition and must stay in step with it.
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
        value = "WayPoint"
      )
      .build()
    ))
    .selections(__list)
    .build()
  )
}
