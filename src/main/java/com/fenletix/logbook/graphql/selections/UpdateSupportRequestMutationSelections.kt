/*
 * Describes the response of a support-request update: a single Boolean! field,
 * updateSupportRequest, aliased to result, with no sub-selections because it returns a scalar.
 */
package com.fenletix.logbook.graphql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import com.fenletix.logbook.graphql.type.GraphQLBoolean

public object UpdateSupportRequestMutationSelections {
  /**
   * Both arguments, id and item, are bound to operation variables of the same names, and their
   * values are read when the mutation runs.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "updateSupportRequest",
      type = GraphQLBoolean.type.notNull()
    )
      .alias("result")
      .arguments(listOf(
        CompiledArgument.Builder(
          name = "id",
          value = CompiledVariable("id")
        ).build(),
        CompiledArgument.Builder(
          name = "item",
          value = CompiledVariable("item")
        ).build(),
      )).build(),
  )
}
