package com.fenletix.logbook.graphql.type

import com.apollographql.apollo3.api.CustomScalarType

/**
 * The `Float` scalar type represents signed double-precision fractional values as specified by
 * IEEE 754.
 */
class GraphQLFloat {
  /**
   * Float maps to kotlin.Double, matching the double precision stated above.
   */
  companion object {
    /**
     * Type for [Double]
     */
    val type: CustomScalarType = CustomScalarType("Float", "kotlin.Double")
  }
}
