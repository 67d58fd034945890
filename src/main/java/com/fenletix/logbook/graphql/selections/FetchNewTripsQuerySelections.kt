/*
 * Describes, in Apollo compiled-selection form, a query for Trip records through the fetchNew
 * field. The layout matches the other fetchNew selections, but the fragment is far wider. The root
 * field binds limit, since and skip to operation variables and passes type as the literal Trip.
 * Each node contributes id and __typename, and the Trip fragment applies only to nodes whose
 * __typename matches. Every list is private except __root, and each is built from the ones
 * declared above it.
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
import com.fenletix.logbook.graphql.type.GraphQLFloat
import com.fenletix.logbook.graphql.type.GraphQLID
import com.fenletix.logbook.graphql.type.GraphQLInt
import com.fenletix.logbook.graphql.type.GraphQLString
import com.fenletix.logbook.graphql.type.Instant
import com.fenletix.logbook.graphql.type.Node
import com.fenletix.logbook.graphql.type.SimpleConnection
import com.fenletix.logbook.graphql.type.UUID

object FetchNewTripsQuerySelections {
  /**
   * number, deviation, closingTimestamp, originId, skipperId, firstMateId, radioOperatorId,
   * yachtId and deletedAt may be null. openingTimestampOffset and closingTimestampOffset are
   * non-null, even though closingTimestamp itself is nullable. crewIds is typed [UUID!]!, so a
   * trip with no crew ids comes back as an empty list rather than null, and no entry in it may be
   * null.
   */
  private val onTrip: List<CompiledSelection> = listOf(
      CompiledField.Builder(name = "originId", type = UUID.type).build(),
      CompiledField.Builder(name = "groupId", type = UUID.type.notNull()).build(),
      CompiledField.Builder(name = "number", type = GraphQLInt.type).build(),
      CompiledField.Builder(name = "name", type = GraphQLString.type.notNull()).build(),
      CompiledField.Builder(name = "skipperId", type = UUID.type).build(),
      CompiledField.Builder(name = "firstMateId", type = UUID.type).build(),
      CompiledField.Builder(name = "radioOperatorId", type = UUID.type).build(),
      CompiledField.Builder(name = "openingTimestamp", type = Instant.type.notNull()).build(),
      CompiledField.Builder(name = "openingTimestampOffset", type = GraphQLInt.type.notNull()).build(),
      CompiledField.Builder(name = "openingPlace", type = GraphQLString.type.notNull()).build(),
      CompiledField.Builder(name = "closingTimestamp", type = Instant.type).build(),
      CompiledField.Builder(name = "closingTimestampOffset", type = GraphQLInt.type.notNull()).build(),
      CompiledField.Builder(name = "closingPlace", type = GraphQLString.type.notNull()).build(),
      CompiledField.Builder(name = "yachtId", type = UUID.type).build(),
      CompiledField.Builder(name = "crewIds", type = UUID.type
          .notNull()
          .list().notNull()
      ).build(),
      CompiledField.Builder(name = "deviation", type = GraphQLFloat.type).build(),
      CompiledField.Builder(name = "engineFuel", type = GraphQLInt.type.notNull()).build(),
      CompiledField.Builder(name = "engineOil", type = GraphQLInt.type.notNull()).build(),
      CompiledField.Builder(name = "engineWater", type = GraphQLInt.type.notNull()).build(),
      CompiledField.Builder(name = "engineExhaust", type = GraphQLBoolean.type.notNull()).build(),
      CompiledField.Builder(name = "engineComment", type = GraphQLString.type.notNull()).build(),
      CompiledField.Builder(name = "boatBat1", type = GraphQLInt.type.notNull()).build(),
      CompiledField.Builder(name = "boatBat2", type = GraphQLInt.type.notNull()).build(),
      CompiledField.Builder(name = "boatWater", type = GraphQLInt.type.notNull()).build(),
      CompiledField.Builder(name = "boatGas", type = GraphQLBoolean.type.notNull()).build(),
      CompiledField.Builder(name = "boatBilge", type = GraphQLBoolean.type.notNull()).build(),
      CompiledField.Builder(name = "boatComment", type = GraphQLString.type.notNull()).build(),
      CompiledField.Builder(name = "createdAt", type = Instant.type.notNull()).build(),
      CompiledField.Builder(name = "updatedAt", type = Instant.type.notNull()).build(),
      CompiledField.Builder(name = "deletedAt", type = Instant.type).build(),
  )
  /**
   * __typename lets each node be checked against the Trip type condition of the inline fragment.
   * possibleTypes lists Trip alone, so no other node type receives the fragment's fields.
   */
  private val nodes: List<CompiledSelection> = listOf(
      CompiledField.Builder(name = "__typename", type = GraphQLString.type.notNull()).build(),
      CompiledField.Builder(name = "id", type = GraphQLID.type.notNull()).build(),
      CompiledFragment.Builder(typeCondition = "Trip", possibleTypes = listOf("Trip"))
          .selections(selections = onTrip).build()
  )
  /**
   * The nodes list is [Node!]! and totalCount is a non-null Int. Both are selected directly inside
   * the aliased connection.
   */
  private val fetchNew: List<CompiledSelection> = listOf(
      CompiledField.Builder(
          name = "nodes", type = Node.type
          .notNull()
          .list().notNull()
      )
          .selections(selections = nodes).build(),
      CompiledField.Builder(name = "totalCount", type = GraphQLInt.type.notNull()).build()
  )
  /**
   * This is the public root. The response key is result rather than fetchNew, so anything reading
   * the raw response looks under result. SimpleConnection stays nullable, so result itself may be
   * null. Only the literal type argument differs from the sibling queries, which pass Route,
   * WayPoint or Yacht.
   */
  val __root: List<CompiledSelection> = listOf(
      CompiledField.Builder(name = "fetchNew", type = SimpleConnection.type)
          .alias("result")
          .arguments(
              listOf(
                  CompiledArgument.Builder("limit", CompiledVariable("limit")).build(),
                  CompiledArgument.Builder("since", CompiledVariable("since")).build(),
                  CompiledArgument.Builder("skip", CompiledVariable("skip")).build(),
                  CompiledArgument.Builder("type", "Trip").build()
              )
          ).selections(selections = fetchNew)
          .build()
  )
}
