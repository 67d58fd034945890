/*
 * Describes the delete mutation's root: one non-null Boolean field, aliased to "result", whose id
 * and type arguments both come from operation variables of the same names.
 */
package com.fenletix.logbook.graphql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledNotNullType
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.fenletix.logbook.graphql.type.GraphQLBoolean

public object DeleteEntityMutationSelections {
  /**
   * Only the variable names are recorded here; their values are taken from the operation's
   * variables when the field is used.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "delete",
      type = CompiledNotNullType(GraphQLBoolean.type)
    ).alias("result")
    .arguments(listOf(
      CompiledArgument.Builder(
        name = "id",
        value = CompiledVariable("id")
      ).build(),
      CompiledArgument.Builder(
        name = "type",
        value = CompiledVariable("type")
      ).build()
    ))
    .build()
  )
}
