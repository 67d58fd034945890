/*
 * Describes, as a tree of Apollo compiled selections, the shape of a query that lists trips, which
 * the Apollo runtime walks to read responses and cache records. A single root field "list",
 * aliased "result", receives paging, filter and sort variables and a fixed type of "Trip". Below
 * it sit a node list and a total count. Each node yields its typename and id, plus the trip fields
 * reached through an inline fragment on Trip. Each nested level is a private list passed upward
 * through selections(), so the tree is assembled from the leaves to __root.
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
import com.fenletix.logbook.graphql.type.GraphQLBoolean
import com.fenletix.logbook.graphql.type.GraphQLFloat
import com.fenletix.logbook.graphql.type.GraphQLID
import com.fenletix.logbook.graphql.type.GraphQLInt
import com.fenletix.logbook.graphql.type.GraphQLString
import com.fenletix.logbook.graphql.type.Instant
import com.fenletix.logbook.graphql.type.Node
import com.fenletix.logbook.graphql.type.UUID

/**
 * Properties of an object initialize top to bottom, so the child lists must remain declared above
 * the lists that reference them, ending with __root.
 */
public object ListTripsQuerySelections {
  /**
   * Trip fields read once a node matches the Trip fragment. Nullable ones are originId, number,
   * skipperId, firstMateId, radioOperatorId, closingTimestamp, yachtId, deviation and deletedAt.
   * Every other field is declared notNull() and must be present. closingTimestamp may be null
   * while closingTimestampOffset is still a required integer, so a response must carry an offset
   * even when no closing time is given. crewIds is a non-null list of non-null UUIDs: an empty
   * list fits, a null entry does not. The remaining integer, boolean and string fields are all
   * required.
   */
  private val __onTrip: List<CompiledSelection> = listOf(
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
      name = "groupId",
      type = UUID.type.notNull()
    )
    .build(),
    CompiledField.Builder(
      name = "number",
      type = GraphQLInt.type
    )
    .build(),
    CompiledField.Builder(
      name = "name",
      type = GraphQLString.type.notNull()
    )
    .build(),
    CompiledField.Builder(
      name = "skipperId",
      type = UUID.type
    )
    .build(),
    CompiledField.Builder(
      name = "firstMateId",
      type = UUID.type
    )
    .build(),
    CompiledField.Builder(
      name = "radioOperatorId",
      type = UUID.type
    )
    .build(),
    CompiledField.Builder(
      name = "openingTimestamp",
      type = Instant.type.notNull()
    )
    .build(),
    CompiledField.Builder(
      name = "openingTimestampOffset",
      type = GraphQLInt.type.notNull()
    )
    .build(),
    CompiledField.Builder(
      name = "openingPlace",
      type = GraphQLString.type.notNull()
    )
    .build(),
    CompiledField.Builder(
      name = "closingTimestamp",
      type = Instant.type
    )
    .build(),
    CompiledField.Builder(
      name = "closingTimestampOffset",
      type = GraphQLInt.type.notNull()
    )
    .build(),
    CompiledField.Builder(
      name = "closingPlace",
      type = GraphQLString.type.notNull()
    )
    .build(),
    CompiledField.Builder(
      name = "yachtId",
      type = UUID.type
    )
    .build(),
    CompiledField.Builder(
      name = "crewIds",
      type = UUID.type.notNull().list().notNull()
    )
    .build(),
    CompiledField.Builder(
      name = "deviation",
      type = GraphQLFloat.type
    )
    .build(),
    CompiledField.Builder(
      name = "engineFuel",
      type = GraphQLInt.type.notNull()
    )
    .build(),
    CompiledField.Builder(
      name = "engineOil",
      type = GraphQLInt.type.notNull()
    )
    .build(),
    CompiledField.Builder(
      name = "engineWater",
      type = GraphQLInt.type.notNull()
    )
    .build(),
    CompiledField.Builder(
      name = "engineExhaust",
      type = GraphQLBoolean.type.notNull()
    )
    .build(),
    CompiledField.Builder(
      name = "engineComment",
      type = GraphQLString.type.notNull()
    )
    .build(),
    CompiledField.Builder(
      name = "boatBat1",
      type = GraphQLInt.type.notNull()
    )
    .build(),
    CompiledField.Builder(
      name = "boatBat2",
      type = GraphQLInt.type.notNull()
    )
    .build(),
    CompiledField.Builder(
      name = "boatWater",
      type = GraphQLInt.type.notNull()
    )
    .build(),
    CompiledField.Builder(
      name = "boatGas",
      type = GraphQLBoolean.type.notNull()
    )
    .build(),
    CompiledField.Builder(
      name = "boatBilge",
      type = GraphQLBoolean.type.notNull()
    )
    .build(),
    CompiledField.Builder(
      name = "boatComment",
      type = GraphQLString.type.notNull()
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
   * Each node gives __typename and id regardless of type. The Trip fragment's fields apply only
   * when __typename equals "Trip", the one entry in possibleTypes, so a node of another type
   * yields just these two values.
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
      typeCondition = "Trip",
      possibleTypes = listOf("Trip")
    )
    .selections(__onTrip)
    .build()
  )

  /**
   * nodes is a non-null list of non-null Node entries, so an empty page fits but a null element
   * does not. totalCount is a required integer alongside it.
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
   * The "list" field is returned under the key "result", so response parsing looks there, while
   * cache keys are formed from the field name plus its argument values. Eight arguments are filled
   * from same-named operation variables at run time. The ninth, type, is the literal "Trip", the
   * same string as the fragment's type condition, so the two should change together.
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
        value = "Trip"
      )
      .build()
    ))
    .selections(__list)
    .build()
  )
}
