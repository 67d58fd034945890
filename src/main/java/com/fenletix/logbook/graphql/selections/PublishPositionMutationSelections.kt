/*
 * Describes the position-publishing mutation. The sendPosition field is aliased to "result" and
 * receives six variables: bearing, isPublic, latitude, longitude, name and speed. It reads back
 * only the id of the created VesselPosition. __sendPosition must stay above __root for
 * initialization order.
 */
package com.fenletix.logbook.graphql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import com.fenletix.logbook.graphql.type.GraphQLID
import com.fenletix.logbook.graphql.type.VesselPosition

object PublishPositionMutationSelections {
  /**
   * Only the id is selected, and it must be non-null.
   */
  private val __sendPosition: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build()
  )

  /**
   * The result is a non-null VesselPosition. Each argument reads the operation variable of the
   * same name, so renaming a variable in the operation requires renaming the matching
   * CompiledVariable here.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "sendPosition",
      type = VesselPosition.type.notNull()
    ).alias("result")
      .arguments(listOf(
        CompiledArgument.Builder(
          name = "bearing",
          value = CompiledVariable("bearing")
        ).build(),
        CompiledArgument.Builder(
          name = "isPublic",
          value = CompiledVariable("isPublic")
        ).build(),
        CompiledArgument.Builder(
          name = "latitude",
          value = CompiledVariable("latitude")
        ).build(),
        CompiledArgument.Builder(
          name = "longitude",
          value = CompiledVariable("longitude")
        ).build(),
        CompiledArgument.Builder(
          name = "name",
          value = CompiledVariable("name")
        ).build(),
        CompiledArgument.Builder(
          name = "speed",
          value = CompiledVariable("speed")
        ).build()
      ))
      .selections(__sendPosition).build()
  )
}
