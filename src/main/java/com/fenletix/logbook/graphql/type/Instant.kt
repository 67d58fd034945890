package com.fenletix.logbook.graphql.type

import com.apollographql.apollo3.api.CustomScalarType

/**
 * This type represents a specific instant in time.
 */
class Instant {
  /**
   * Instant is carried as java.util.Date, not a java.time type.
   */
  companion object {
    /**
     * Type for [Date]
     */
    val type: CustomScalarType = CustomScalarType("Instant", "java.util.Date")
  }
}
