/*
 * Describes the deleteAllAnchors mutation's root as a single argument-free, non-null Boolean field
 * that the response carries under the alias "result".
 */
package com.fenletix.logbook.graphql.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledNotNullType
import com.apollographql.apollo3.api.CompiledSelection
import com.fenletix.logbook.graphql.type.GraphQLBoolean

public object DeleteAllAnchorsMutationSelections {
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "deleteAllAnchors",
      type = CompiledNotNullType(GraphQLBoolean.type)
    ).alias("result")
    .build()
  )
}
