package com.fenletix.logbook.graphql.type

import com.apollographql.apollo3.api.CustomScalarType

/**
 * The `Int` scalar type represents non-fractional signed whole numeric values. Int can represent
 * values between -(2^31) and 2^31 - 1.
 */
class GraphQLInt {
  /**
   * Int maps to kotlin.Int, whose range equals the 32-bit schema range.
   */
  companion object {
    /**
     * Type for [Int]
     */
    val type: CustomScalarType = CustomScalarType("Int", "kotlin.Int")
  }
}
