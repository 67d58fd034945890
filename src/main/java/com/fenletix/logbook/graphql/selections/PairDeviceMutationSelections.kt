/*
 * Describes the pairDevice mutation, aliased to "result", which sends email and password variables
 * and reads back a nullable String.
 */
package com.fenletix.logbook.graphql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.fenletix.logbook.graphql.type.GraphQLString

object PairDeviceMutationSelections {
  /**
   * The field has no sub-selection because it returns a scalar, and a null result is allowed.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "pairDevice",
      type = GraphQLString.type
    ).alias("result")
      .arguments(listOf(
        CompiledArgument.Builder(
          name = "email",
          value = CompiledVariable("email")
        ).build(),
        CompiledArgument.Builder(
          name = "password",
          value = CompiledVariable("password")
        ).build()
      )).build()
  )
}
