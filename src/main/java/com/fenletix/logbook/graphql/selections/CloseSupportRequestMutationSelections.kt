/*
 * Describes the closeSupportRequest mutation's root as one non-null Boolean field with no
 * arguments, aliased to "result" so the response carries it under that key.
 */
package com.fenletix.logbook.graphql.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledNotNullType
import com.apollographql.apollo3.api.CompiledSelection
import com.fenletix.logbook.graphql.type.GraphQLBoolean

public object CloseSupportRequestMutationSelections {
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "closeSupportRequest",
      type = CompiledNotNullType(GraphQLBoolean.type)
    ).alias("result")
    .build()
  )
}
