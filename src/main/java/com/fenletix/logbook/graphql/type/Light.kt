package com.fenletix.logbook.graphql.type

import com.apollographql.apollo3.api.EnumType

enum class Light(
  val rawValue: String,
) {
  ENGINE("ENGINE"),
  NAVIGATION("NAVIGATION"),
  ANCHOR("ANCHOR"),
  /**
   * Auto generated constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * Type for [Light]
     */
    val type: EnumType = EnumType("Light", listOf("ENGINE", "NAVIGATION", "ANCHOR"))

    /**
     * Safely converts the raw value [rawValue] into an enum value
     */
    fun safeValueOf(rawValue: String): Light {
      // Exact match only, so "engine" or a new light kind becomes UNKNOWN__.
      return values().firstOrNull { rawValue == it.rawValue } ?: UNKNOWN__
    }

    /**
     * Return the known values excluding [UNKNOWN__]
     */
    fun knownValues(): Array<Light> {
      // Returns ENGINE, NAVIGATION and ANCHOR, matching the type list order.
      return values().filter { it != UNKNOWN__ }.toTypedArray()
    }
  }
}
