/*
 * Describes, for Apollo's runtime, the fields a synchronize-trips mutation asks for and reads
 * back. The single root field synchronizeTrips takes the operation variable items, is renamed to
 * result in the response, and returns a required list of required Trip objects. Each Trip carries
 * the flat set of scalar fields in the private list. Apollo walks this tree to read or normalize a
 * response, so each entry's name and nullability have to agree with the server schema and with the
 * operation this object belongs to.
 */
package com.fenletix.logbook.graphql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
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
import com.fenletix.logbook.graphql.type.Trip
import com.fenletix.logbook.graphql.type.UUID

public object SynchronizeTripsMutationSelections {
  /**
   * Per-trip field set. Types without notNull() may come back as null, for example originId,
   * number, closingTimestamp or deletedAt, while closingTimestampOffset and closingPlace are
   * required even though closingTimestamp is optional. crewIds is [UUID!]!, so the list itself and
   * every element are non-null, but the list may be empty. This list sits above __root because
   * object initializers run in declaration order and __root reads it.
   */
  private val __synchronizeTrips: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "originId",
      type = UUID.type
    ).build(),
    CompiledField.Builder(
      name = "groupId",
      type = UUID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "number",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "name",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "skipperId",
      type = UUID.type
    ).build(),
    CompiledField.Builder(
      name = "firstMateId",
      type = UUID.type
    ).build(),
    CompiledField.Builder(
      name = "radioOperatorId",
      type = UUID.type
    ).build(),
    CompiledField.Builder(
      name = "openingTimestamp",
      type = Instant.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "openingTimestampOffset",
      type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "openingPlace",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "closingTimestamp",
      type = Instant.type
    ).build(),
    CompiledField.Builder(
      name = "closingTimestampOffset",
      type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "closingPlace",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "yachtId",
      type = UUID.type
    ).build(),
    CompiledField.Builder(
      name = "crewIds",
      type = UUID.type.notNull().list().notNull()
    ).build(),
    CompiledField.Builder(
      name = "deviation",
      type = GraphQLFloat.type
    ).build(),
    CompiledField.Builder(
      name = "engineFuel",
      type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "engineOil",
      type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "engineWater",
      type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "engineExhaust",
      type = GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "engineComment",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "boatBat1",
      type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "boatBat2",
      type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "boatWater",
      type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "boatGas",
      type = GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "boatBilge",
      type = GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "boatComment",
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
    ).build(),
  )

  /**
   * Root of the selection tree. Trip.type.notNull().list().notNull() wraps from the inside out to
   * [Trip!]!, so neither the list nor any entry is null. The alias puts the data under the key
   * result instead of synchronizeTrips. The items argument is not fixed here; it is taken from the
   * variable of that name when the operation runs.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "synchronizeTrips",
      type =
          Trip.type.notNull().list().notNull()
    )
      .alias("result")
      .arguments(listOf(
        CompiledArgument.Builder(
          name = "items",
          value = CompiledVariable("items")
        ).build(),
      ))
      .selections(__synchronizeTrips).build(),
  )
}
