/*
 * Describes what a synchronize-yachts mutation sends and reads back. One root field,
 * synchronizeYachts, takes the items variable, is aliased to result, and returns a required list
 * of required Yacht objects. Each Yacht carries the scalar and enum fields from the private list,
 * which Apollo uses to walk the response. The names and nullability here therefore have to agree
 * with the schema and with the operation this object belongs to.
 */
package com.fenletix.logbook.graphql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import com.fenletix.logbook.graphql.type.GraphQLFloat
import com.fenletix.logbook.graphql.type.GraphQLID
import com.fenletix.logbook.graphql.type.GraphQLInt
import com.fenletix.logbook.graphql.type.GraphQLString
import com.fenletix.logbook.graphql.type.Instant
import com.fenletix.logbook.graphql.type.UUID
import com.fenletix.logbook.graphql.type.Yacht
import com.fenletix.logbook.graphql.type.YachtType

public object SynchronizeYachtsMutationSelections {
  /**
   * type is the required YachtType enum, and every string field, such as brand, regno, imo and
   * displacement, is required. Every Float and Int field, covering dimensions, engine figures,
   * tanks, passengers and sail area, is nullable, so an unknown maxDraft has to be handled as
   * null. Of the timestamps, only deletedAt may be null. Keep this list above __root, whose
   * initializer reads it.
   */
  private val __synchronizeYachts: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "originId",
      type = UUID.type
    ).build(),
    CompiledField.Builder(
      name = "name",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "type",
      type = YachtType.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "brand",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "regno",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "port",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "imo",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "owner",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "operator",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "hullType",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "maxLength",
      type = GraphQLFloat.type
    ).build(),
    CompiledField.Builder(
      name = "waterLength",
      type = GraphQLFloat.type
    ).build(),
    CompiledField.Builder(
      name = "maxBreadth",
      type = GraphQLFloat.type
    ).build(),
    CompiledField.Builder(
      name = "beam",
      type = GraphQLFloat.type
    ).build(),
    CompiledField.Builder(
      name = "maxDraft",
      type = GraphQLFloat.type
    ).build(),
    CompiledField.Builder(
      name = "maxHeight",
      type = GraphQLFloat.type
    ).build(),
    CompiledField.Builder(
      name = "engineBrand",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "engineModel",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "engineType",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "engineCount",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "engineCylinders",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "enginePower",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "engineDriveType",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "engineFuelTankVolume",
      type = GraphQLFloat.type
    ).build(),
    CompiledField.Builder(
      name = "waterTankTotalVolume",
      type = GraphQLFloat.type
    ).build(),
    CompiledField.Builder(
      name = "waterTankCount",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "displacement",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "keelWeight",
      type = GraphQLFloat.type
    ).build(),
    CompiledField.Builder(
      name = "maxPassengers",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "totalSailArea",
      type = GraphQLFloat.type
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
    ).build(),
  )

  /**
   * Yacht.type.notNull().list().notNull() reads from the inside out as [Yacht!]!, so the list and
   * each element are non-null, though the list can be empty. The alias stores the data under
   * result. The items argument is resolved from operation variables when the mutation runs, not
   * here.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "synchronizeYachts",
      type =
          Yacht.type.notNull().list().notNull()
    )
      .alias("result")
      .arguments(listOf(
        CompiledArgument.Builder(
          name = "items",
          value = CompiledVariable("items")
        ).build(),
      ))
      .selections(__synchronizeYachts).build(),
  )
}
