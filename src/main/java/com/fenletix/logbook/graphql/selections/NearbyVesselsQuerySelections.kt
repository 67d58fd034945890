/*
 * Describes the response shape of the nearby-vessels query for Apollo parsing. The nearbyVessels
 * field is aliased to "result" and takes latitude and longitude variables. It returns a non-null
 * list of non-null vessel positions, each with its device's id. __device and __nearbyVessels are
 * declared above __root because object properties initialize in order.
 */
package com.fenletix.logbook.graphql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import com.fenletix.logbook.graphql.type.Device
import com.fenletix.logbook.graphql.type.GraphQLFloat
import com.fenletix.logbook.graphql.type.GraphQLID
import com.fenletix.logbook.graphql.type.GraphQLString
import com.fenletix.logbook.graphql.type.Instant
import com.fenletix.logbook.graphql.type.VesselPosition

object NearbyVesselsQuerySelections {
  /**
   * Only the device id is selected, so nothing else about the device is available.
   */
  private val __device: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build()
  )

  /**
   * Position fields. latitude, longitude, name and createdAt are required. bearing and speed are
   * nullable, so a position may arrive without heading or speed.
   */
  private val __nearbyVessels: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "device",
      type = Device.type.notNull()
    ).selections(__device).build(),
    CompiledField.Builder(
      name = "name",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "latitude",
      type = GraphQLFloat.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "longitude",
      type = GraphQLFloat.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "bearing",
      type = GraphQLFloat.type
    ).build(),
    CompiledField.Builder(
      name = "speed",
      type = GraphQLFloat.type
    ).build(),
    CompiledField.Builder(
      name = "createdAt",
      type = Instant.type.notNull()
    ).build()
  )

  /**
   * The type is [VesselPosition!]!, so an empty list is valid but a null list or a null element is
   * not. Both coordinates come from operation variables.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "nearbyVessels",
      type = VesselPosition.type.notNull().list().notNull()
    ).alias("result")
      .arguments(listOf(
        CompiledArgument.Builder(
          name = "latitude",
          value = CompiledVariable("latitude")
        ).build(),
        CompiledArgument.Builder(
          name = "longitude",
          value = CompiledVariable("longitude")
        ).build()
      ))
      .selections(__nearbyVessels).build()
  )
}
