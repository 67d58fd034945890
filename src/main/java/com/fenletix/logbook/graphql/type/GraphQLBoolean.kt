package com.fenletix.logbook.graphql.type

import com.apollographql.apollo3.api.CustomScalarType

/**
 * The `Boolean` scalar type represents `true` or `false`.
 */
class GraphQLBoolean {
  /**
   * Maps the schema Boolean scalar to kotlin.Boolean for the adapters.
   */
  companion object {
    /**
     * Type for [Boolean]
     */
    val type: CustomScalarType = CustomScalarType("Boolean", "kotlin.Boolean")
  }
}
