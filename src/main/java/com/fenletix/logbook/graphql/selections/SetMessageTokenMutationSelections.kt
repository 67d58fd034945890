/*
 * Describes the setMessagingToken mutation, aliased to "result", which sends one token variable
 * and expects a non-null Boolean.
 */
package com.fenletix.logbook.graphql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import com.fenletix.logbook.graphql.type.GraphQLBoolean

object SetMessageTokenMutationSelections {
  /**
   * Since the result is a scalar, the field has no sub-selection, and a null reply does not match
   * this shape.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "setMessagingToken",
      type = GraphQLBoolean.type.notNull()
    ).alias("result")
      .arguments(listOf(
        CompiledArgument.Builder(
          name = "token",
          value = CompiledVariable("token")
        ).build()
      )).build()
  )
}
