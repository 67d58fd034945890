/*
 * Describes the submitSupportRequest mutation, aliased to "result", which passes a single item
 * variable and reads a non-null Boolean.
 */
package com.fenletix.logbook.graphql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import com.fenletix.logbook.graphql.type.GraphQLBoolean

object SubmitSupportRequestMutationSelections {
  /**
   * The whole request travels in the one item variable, and the result is a required Boolean with
   * no sub-selection.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "submitSupportRequest",
      type = GraphQLBoolean.type.notNull()
    ).alias("result")
      .arguments(listOf(
        CompiledArgument.Builder(
          name = "item",
          value = CompiledVariable("item")
        ).build()
      )).build()
  )
}
