/*
 * Sort directions as enum constants keyed by their raw strings.
 */
package com.fenletix.logbook.type

enum class SortOrder(val rawValue: String) {
  ASC("ASC"),
  DESC("DESC"),
  /**
   * Constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * Matches the exact, case-sensitive raw value, so "asc" or any other string yields UNKNOWN__
     * instead of throwing.
     */
    fun safeValueOf(rawValue: String): SortOrder {
      for (__value in values()) {
        if (__value.rawValue == rawValue) return __value
      }
      return UNKNOWN__
    }
  }
}
