/*
 * Declares, as Apollo Kotlin compiled selections, what the synchronizeMaintenanceLogs mutation
 * returns. The root field passes the items variable as its argument and selects, for each returned
 * MaintenanceLog, the flat field list defined first in the object. Every selected field is a leaf
 * with no sub-selection. Because the root list embeds the field list, the field list must be
 * initialized before it.
 */
package com.fenletix.logbook.graphql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledListType
import com.apollographql.apollo3.api.CompiledNotNullType
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.fenletix.logbook.graphql.type.GraphQLBoolean
import com.fenletix.logbook.graphql.type.GraphQLFloat
import com.fenletix.logbook.graphql.type.GraphQLID
import com.fenletix.logbook.graphql.type.GraphQLInt
import com.fenletix.logbook.graphql.type.GraphQLString
import com.fenletix.logbook.graphql.type.Instant
import com.fenletix.logbook.graphql.type.MaintenanceLog
import com.fenletix.logbook.graphql.type.UUID

/**
 * A stateless holder: its two properties are built once when the object is first used and are only
 * read afterwards.
 */
public object SynchronizeMaintenanceLogsMutationSelections {
  /**
   * Thirty-eight MaintenanceLog fields. Unlike the other entity selections, almost everything here
   * is required: only originId and deletedAt are left nullable. Every level, added amount, check
   * flag, tank reading, other and notes is wrapped in CompiledNotNullType. For example, a record
   * that comes back with fuelAdded as null, or with stuffingBoxDrips missing, does not fit this
   * shape, while a record with deletedAt null does. Relaxing a field to nullable means removing
   * its CompiledNotNullType wrapper here, and the schema must also allow null for that field.
   */
  private val __synchronizeMaintenanceLogs: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = CompiledNotNullType(GraphQLID.type)
    ).build(),
    CompiledField.Builder(
      name = "originId",
      type = UUID.type
    ).build(),
    CompiledField.Builder(
      name = "yachtId",
      type = CompiledNotNullType(UUID.type)
    ).build(),
    CompiledField.Builder(
      name = "place",
      type = CompiledNotNullType(GraphQLString.type)
    ).build(),
    CompiledField.Builder(
      name = "date",
      type = CompiledNotNullType(Instant.type)
    ).build(),
    CompiledField.Builder(
      name = "dateOffset",
      type = CompiledNotNullType(GraphQLInt.type)
    ).build(),
    CompiledField.Builder(
      name = "engineHours",
      type = CompiledNotNullType(GraphQLInt.type)
    ).build(),
    CompiledField.Builder(
      name = "fuelLevel",
      type = CompiledNotNullType(GraphQLInt.type)
    ).build(),
    CompiledField.Builder(
      name = "fuelAdded",
      type = CompiledNotNullType(GraphQLFloat.type)
    ).build(),
    CompiledField.Builder(
      name = "fuelAdditive",
      type = CompiledNotNullType(GraphQLBoolean.type)
    ).build(),
    CompiledField.Builder(
      name = "fuelFilterCheck",
      type = CompiledNotNullType(GraphQLBoolean.type)
    ).build(),
    CompiledField.Builder(
      name = "fuelFilterChanged",
      type = CompiledNotNullType(GraphQLBoolean.type)
    ).build(),
    CompiledField.Builder(
      name = "oilLevel",
      type = CompiledNotNullType(GraphQLInt.type)
    ).build(),
    CompiledField.Builder(
      name = "oilAdded",
      type = CompiledNotNullType(GraphQLFloat.type)
    ).build(),
    CompiledField.Builder(
      name = "oilChange",
      type = CompiledNotNullType(GraphQLBoolean.type)
    ).build(),
    CompiledField.Builder(
      name = "oilFilterChange",
      type = CompiledNotNullType(GraphQLBoolean.type)
    ).build(),
    CompiledField.Builder(
      name = "transmissionFluidLevel",
      type = CompiledNotNullType(GraphQLInt.type)
    ).build(),
    CompiledField.Builder(
      name = "transmissionFluidAdded",
      type = CompiledNotNullType(GraphQLFloat.type)
    ).build(),
    CompiledField.Builder(
      name = "bilgeWaterLevel",
      type = CompiledNotNullType(GraphQLInt.type)
    ).build(),
    CompiledField.Builder(
      name = "bilgeWaterPumped",
      type = CompiledNotNullType(GraphQLBoolean.type)
    ).build(),
    CompiledField.Builder(
      name = "holdingTankLevel",
      type = CompiledNotNullType(GraphQLInt.type)
    ).build(),
    CompiledField.Builder(
      name = "holdingTankPumped",
      type = CompiledNotNullType(GraphQLBoolean.type)
    ).build(),
    CompiledField.Builder(
      name = "holdingTankAdditive",
      type = CompiledNotNullType(GraphQLBoolean.type)
    ).build(),
    CompiledField.Builder(
      name = "freshWaterTank1",
      type = CompiledNotNullType(GraphQLInt.type)
    ).build(),
    CompiledField.Builder(
      name = "freshWaterTank2",
      type = CompiledNotNullType(GraphQLInt.type)
    ).build(),
    CompiledField.Builder(
      name = "freshWaterAdded",
      type = CompiledNotNullType(GraphQLBoolean.type)
    ).build(),
    CompiledField.Builder(
      name = "stuffingBoxChecked",
      type = CompiledNotNullType(GraphQLBoolean.type)
    ).build(),
    CompiledField.Builder(
      name = "stuffingBoxDrips",
      type = CompiledNotNullType(GraphQLInt.type)
    ).build(),
    CompiledField.Builder(
      name = "coolantLevel",
      type = CompiledNotNullType(GraphQLInt.type)
    ).build(),
    CompiledField.Builder(
      name = "coolantAdded",
      type = CompiledNotNullType(GraphQLBoolean.type)
    ).build(),
    CompiledField.Builder(
      name = "impellerChecked",
      type = CompiledNotNullType(GraphQLBoolean.type)
    ).build(),
    CompiledField.Builder(
      name = "racorFilterChecked",
      type = CompiledNotNullType(GraphQLBoolean.type)
    ).build(),
    CompiledField.Builder(
      name = "epirbTest",
      type = CompiledNotNullType(GraphQLBoolean.type)
    ).build(),
    CompiledField.Builder(
      name = "other",
      type = CompiledNotNullType(GraphQLString.type)
    ).build(),
    CompiledField.Builder(
      name = "notes",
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
   * The nesting reads as [MaintenanceLog!]!: the list is required and each element is required,
   * but zero elements is a valid result. The alias "result" makes the response key the same as in
   * the other synchronize selections, so the data sits under "result" and not
   * "synchronizeMaintenanceLogs". The items argument refers to the operation variable by name
   * rather than holding a value.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "synchronizeMaintenanceLogs",
      type = CompiledNotNullType(ofType = CompiledListType(ofType =
          CompiledNotNullType(ofType = MaintenanceLog.type)
      ))
    ).alias("result")
    .arguments(listOf(
      CompiledArgument.Builder(
        name = "items",
        value = CompiledVariable("items")
      ).build()
    ))
    .selections(__synchronizeMaintenanceLogs)
    .build()
  )
}
