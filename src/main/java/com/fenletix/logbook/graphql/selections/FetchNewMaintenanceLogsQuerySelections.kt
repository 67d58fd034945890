/*
 * Builds the Apollo compiled selection tree for fetching maintenance logs through the same
 * fetchNew connection used for other record kinds. Control runs from the public __root field
 * through the connection's nodes list into a fragment that applies only to MaintenanceLog nodes.
 * Each private list feeds the one declared after it. Because Kotlin object properties initialize
 * top to bottom, moving a list below its user would leave that user holding a null reference.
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

/**
 * Immutable, built on first access to the object, and shared by every execution of the operation.
 */
public object FetchNewMaintenanceLogsQuerySelections {
  /**
   * Maintenance log fields chosen when a node's type is MaintenanceLog. Unlike log entries, every
   * field except originId and deletedAt is notNull, so the parsed data may not contain a null for
   * any of the level, added, checked or pumped readings. If the server leaves one of them out,
   * parsing fails. Levels and counts are integers, added quantities are floats, and the checks are
   * booleans.
   */
  private val __onMaintenanceLog: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "originId",
      type = UUID.type
    )
        .build(),
    CompiledField.Builder(
      name = "yachtId",
      type = UUID.type.notNull()
    )
        .build(),
    CompiledField.Builder(
      name = "place",
      type = GraphQLString.type.notNull()
    )
        .build(),
    CompiledField.Builder(
      name = "date",
      type = Instant.type.notNull()
    )
        .build(),
    CompiledField.Builder(
      name = "dateOffset",
      type = GraphQLInt.type.notNull()
    )
        .build(),
    CompiledField.Builder(
      name = "engineHours",
      type = GraphQLInt.type.notNull()
    )
        .build(),
    CompiledField.Builder(
      name = "fuelLevel",
      type = GraphQLInt.type.notNull()
    )
        .build(),
    CompiledField.Builder(
      name = "fuelAdded",
      type = GraphQLFloat.type.notNull()
    )
        .build(),
    CompiledField.Builder(
      name = "fuelAdditive",
      type = GraphQLBoolean.type.notNull()
    )
        .build(),
    CompiledField.Builder(
      name = "fuelFilterCheck",
      type = GraphQLBoolean.type.notNull()
    )
        .build(),
    CompiledField.Builder(
      name = "fuelFilterChanged",
      type = GraphQLBoolean.type.notNull()
    )
        .build(),
    CompiledField.Builder(
      name = "oilLevel",
      type = GraphQLInt.type.notNull()
    )
        .build(),
    CompiledField.Builder(
      name = "oilAdded",
      type = GraphQLFloat.type.notNull()
    )
        .build(),
    CompiledField.Builder(
      name = "oilChange",
      type = GraphQLBoolean.type.notNull()
    )
        .build(),
    CompiledField.Builder(
      name = "oilFilterChange",
      type = GraphQLBoolean.type.notNull()
    )
        .build(),
    CompiledField.Builder(
      name = "transmissionFluidLevel",
      type = GraphQLInt.type.notNull()
    )
        .build(),
    CompiledField.Builder(
      name = "transmissionFluidAdded",
      type = GraphQLFloat.type.notNull()
    )
        .build(),
    CompiledField.Builder(
      name = "bilgeWaterLevel",
      type = GraphQLInt.type.notNull()
    )
        .build(),
    CompiledField.Builder(
      name = "bilgeWaterPumped",
      type = GraphQLBoolean.type.notNull()
    )
        .build(),
    CompiledField.Builder(
      name = "holdingTankLevel",
      type = GraphQLInt.type.notNull()
    )
        .build(),
    CompiledField.Builder(
      name = "holdingTankPumped",
      type = GraphQLBoolean.type.notNull()
    )
        .build(),
    CompiledField.Builder(
      name = "holdingTankAdditive",
      type = GraphQLBoolean.type.notNull()
    )
        .build(),
    CompiledField.Builder(
      name = "freshWaterTank1",
      type = GraphQLInt.type.notNull()
    )
        .build(),
    CompiledField.Builder(
      name = "freshWaterTank2",
      type = GraphQLInt.type.notNull()
    )
        .build(),
    CompiledField.Builder(
      name = "freshWaterAdded",
      type = GraphQLBoolean.type.notNull()
    )
        .build(),
    CompiledField.Builder(
      name = "stuffingBoxChecked",
      type = GraphQLBoolean.type.notNull()
    )
        .build(),
    CompiledField.Builder(
      name = "stuffingBoxDrips",
      type = GraphQLInt.type.notNull()
    )
        .build(),
    CompiledField.Builder(
      name = "coolantLevel",
      type = GraphQLInt.type.notNull()
    )
        .build(),
    CompiledField.Builder(
      name = "coolantAdded",
      type = GraphQLBoolean.type.notNull()
    )
        .build(),
    CompiledField.Builder(
      name = "impellerChecked",
      type = GraphQLBoolean.type.notNull()
    )
        .build(),
    CompiledField.Builder(
      name = "racorFilterChecked",
      type = GraphQLBoolean.type.notNull()
    )
        .build(),
    CompiledField.Builder(
      name = "epirbTest",
      type = GraphQLBoolean.type.notNull()
    )
        .build(),
    CompiledField.Builder(
      name = "other",
      type = GraphQLString.type.notNull()
    )
        .build(),
    CompiledField.Builder(
      name = "notes",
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
   * __typename and id are selected for every node regardless of type. The fragment's fields are
   * merged in only when __typename equals "MaintenanceLog", because possibleTypes contains that
   * single name. Any other node stays reduced to those two keys.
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
      typeCondition = "MaintenanceLog",
      possibleTypes = listOf("MaintenanceLog")
    )
        .selections(__onMaintenanceLog)
        .build()
  )

  /**
   * Connection payload: a notNull list of notNull nodes plus a notNull totalCount. With no
   * matching records, the expected result is an empty list.
   */
  private val __fetchNew: List<CompiledSelection> = listOf(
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
   * The alias "result" sets the response key, so data for this root is stored and read under
   * "result". limit, since and skip resolve from operation variables at execution time. The fixed
   * argument "MaintenanceLog" is what separates this request from the log entry and map overlay
   * variants that call the same field. SimpleConnection is nullable here, so the result itself can
   * be absent.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "fetchNew",
      type = SimpleConnection.type
    )
        .alias("result")
        .arguments(listOf(
      CompiledArgument.Builder(
        name = "limit",
        value = CompiledVariable("limit")
      )
          .build(),
      CompiledArgument.Builder(
        name = "since",
        value = CompiledVariable("since")
      )
          .build(),
      CompiledArgument.Builder(
        name = "skip",
        value = CompiledVariable("skip")
      )
          .build(),
      CompiledArgument.Builder(
        name = "type",
        value = "MaintenanceLog"
      )
          .build()))
        .selections(__fetchNew)
        .build()
  )
}
