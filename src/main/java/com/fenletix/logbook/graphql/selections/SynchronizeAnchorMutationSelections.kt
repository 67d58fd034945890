/*
 * Describes the synchronizeAnchor mutation, aliased to "result". It sends the anchor, points and
 * state variables together in one call and expects a non-null Boolean in reply.
 */
package com.fenletix.logbook.graphql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import com.fenletix.logbook.graphql.type.GraphQLBoolean

object SynchronizeAnchorMutationSelections {
  /**
   * All three arguments are bound to variables, so the operation must declare anchor, points and
   * state. The Boolean result has no sub-selection.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "synchronizeAnchor",
      type = GraphQLBoolean.type.notNull()
    ).alias("result")
      .arguments(listOf(
        CompiledArgument.Builder(
          name = "anchor",
          value = CompiledVariable("anchor")
        ).build(),
        CompiledArgument.Builder(
          name = "points",
          value = CompiledVariable("points")
        ).build(),
        CompiledArgument.Builder(
          name = "state",
          value = CompiledVariable("state")
        ).build()
      )).build()
  )
}
