/*
 * Describes, as data Apollo Kotlin can walk, the response of a query that returns one page of
 * maintenance logs. The response holds a connection aliased to result, a nodes list with
 * totalCount, and the maintenance-log fields read from each node. It is built bottom-up like the
 * log-entry selections. Per-log fields feed the node selection, which feeds the connection, which
 * __root exposes as the single public value. Only the inline fragment's type, its fields and the
 * literal type argument differ from the log-entry list.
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
 * Compiled selection set of the maintenance logs list query.
 */
object ListMaintenanceLogsQuerySelections {
  /**
   * Fields read only from a node whose __typename is MaintenanceLog. All of them are notNull
   * except originId and deletedAt, so a log missing any other field, such as fuelLevel or notes,
   * does not fit this selection. Level and count values are Int, added amounts are Float, and
   * check or done flags are Boolean. The value is declared first because the object's initializers
   * run from top to bottom, and __nodes reads it while being built.
   */
  private val __onMaintenanceLog: List<CompiledSelection> = listOf(
      CompiledField.Builder(
          name = "originId",
          type = UUID.type
      ).build(),
      CompiledField.Builder(
          name = "userId",
          type = UUID.type.notNull()
      ).build(),
      CompiledField.Builder(
          name = "yachtId",
          type = UUID.type.notNull()
      ).build(),
      CompiledField.Builder(
          name = "place",
          type = GraphQLString.type.notNull()
      ).build(),
      CompiledField.Builder(
          name = "date",
          type = Instant.type.notNull()
      ).build(),
      CompiledField.Builder(
          name = "dateOffset",
          type = GraphQLInt.type.notNull()
      ).build(),
      CompiledField.Builder(
          name = "engineHours",
          type = GraphQLInt.type.notNull()
      ).build(),
      CompiledField.Builder(
          name = "fuelLevel",
          type = GraphQLInt.type.notNull()
      ).build(),
      CompiledField.Builder(
          name = "fuelAdded",
          type = GraphQLFloat.type.notNull()
      ).build(),
      CompiledField.Builder(
          name = "fuelAdditive",
          type = GraphQLBoolean.type.notNull()
      ).build(),
      CompiledField.Builder(
          name = "fuelFilterCheck",
          type = GraphQLBoolean.type.notNull()
      ).build(),
      CompiledField.Builder(
          name = "fuelFilterChanged",
          type = GraphQLBoolean.type.notNull()
      ).build(),
      CompiledField.Builder(
          name = "oilLevel",
          type = GraphQLInt.type.notNull()
      ).build(),
      CompiledField.Builder(
          name = "oilAdded",
          type = GraphQLFloat.type.notNull()
      ).build(),
      CompiledField.Builder(
          name = "oilChange",
          type = GraphQLBoolean.type.notNull()
      ).build(),
      CompiledField.Builder(
          name = "oilFilterChange",
          type = GraphQLBoolean.type.notNull()
      ).build(),
      CompiledField.Builder(
          name = "transmissionFluidLevel",
          type = GraphQLInt.type.notNull()
      ).build(),
      CompiledField.Builder(
          name = "transmissionFluidAdded",
          type = GraphQLFloat.type.notNull()
      ).build(),
      CompiledField.Builder(
          name = "bilgeWaterLevel",
          type = GraphQLInt.type.notNull()
      ).build(),
      CompiledField.Builder(
          name = "bilgeWaterPumped",
          type = GraphQLBoolean.type.notNull()
      ).build(),
      CompiledField.Builder(
          name = "holdingTankLevel",
          type = GraphQLInt.type.notNull()
      ).build(),
      CompiledField.Builder(
          name = "holdingTankPumped",
          type = GraphQLBoolean.type.notNull()
      ).build(),
      CompiledField.Builder(
          name = "holdingTankAdditive",
          type = GraphQLBoolean.type.notNull()
      ).build(),
      CompiledField.Builder(
          name = "freshWaterTank1",
          type = GraphQLInt.type.notNull()
      ).build(),
      CompiledField.Builder(
          name = "freshWaterTank2",
          type = GraphQLInt.type.notNull()
      ).build(),
      CompiledField.Builder(
          name = "freshWaterAdded",
          type = GraphQLBoolean.type.notNull()
      ).build(),
      CompiledField.Builder(
          name = "stuffingBoxChecked",
          type = GraphQLBoolean.type.notNull()
      ).build(),
      CompiledField.Builder(
          name = "stuffingBoxDrips",
          type = GraphQLInt.type.notNull()
      ).build(),
      CompiledField.Builder(
          name = "coolantLevel",
          type = GraphQLInt.type.notNull()
      ).build(),
      CompiledField.Builder(
          name = "coolantAdded",
          type = GraphQLBoolean.type.notNull()
      ).build(),
      CompiledField.Builder(
          name = "impellerChecked",
          type = GraphQLBoolean.type.notNull()
      ).build(),
      CompiledField.Builder(
          name = "racorFilterChecked",
          type = GraphQLBoolean.type.notNull()
      ).build(),
      CompiledField.Builder(
          name = "epirbTest",
          type = GraphQLBoolean.type.notNull()
      ).build(),
      CompiledField.Builder(
          name = "other",
          type = GraphQLString.type.notNull()
      ).build(),
      CompiledField.Builder(
          name = "notes",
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
   * Each node carries __typename and id; __typename alone decides whether the inline fragment's
   * fields are read. Example: "__typename": "MaintenanceLog" matches, since possibleTypes lists
   * only that type. Any other typename leaves the node with just __typename and id. This list must
   * stay between __onMaintenanceLog and __list so that each reads an already-built value.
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
          typeCondition = "MaintenanceLog",
          possibleTypes = listOf("MaintenanceLog")
      ).selections(__onMaintenanceLog).build()
  )

  /**
   * The connection requires a non-null nodes list whose elements are also non-null, plus a
   * required Int totalCount read beside the page.
   */
  private val __list: List<CompiledSelection> = listOf(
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
   * Only public value. The alias turns the response key into "result", while the schema field
   * stays "list", and the normalized cache keys it by that name plus the resolved argument values.
   * Eight arguments are CompiledVariable references bound by name to the operation's variables, so
   * their names here must match the declared variables exactly. The type argument is the fixed
   * literal "MaintenanceLog", so this query cannot be steered to another record kind through
   * variables.
   */
  val __root: List<CompiledSelection> = listOf(
      CompiledField.Builder(
          name = "list",
          type = CommonConnection.type.notNull()
      )
      .alias("result")
      .arguments(listOf(
        CompiledArgument.Builder(
          name = "direction",
          value = CompiledVariable("direction")
        ).build(),
        CompiledArgument.Builder(
          name = "includingAllOwners",
          value = CompiledVariable("includingAllOwners")
        ).build(),
        CompiledArgument.Builder(
          name = "includingDeleted",
          value = CompiledVariable("includingDeleted")
        ).build(),
        CompiledArgument.Builder(
          name = "limit",
          value = CompiledVariable("limit")
        ).build(),
        CompiledArgument.Builder(
          name = "ownerId",
          value = CompiledVariable("ownerId")
        ).build(),
        CompiledArgument.Builder(
          name = "search",
          value = CompiledVariable("search")
        ).build(),
        CompiledArgument.Builder(
          name = "skip",
          value = CompiledVariable("skip")
        ).build(),
        CompiledArgument.Builder(
          name = "sortBy",
          value = CompiledVariable("sortBy")
        ).build(),
        CompiledArgument.Builder(
          name = "type",
          value = "MaintenanceLog"
        ).build()
      ))
      .selections(__list).build()
  )
}
