/*
 * Tile server kinds as enum constants keyed by their raw strings.
 */
package com.fenletix.logbook.type

enum class TileServerType(val rawValue: String) {
  BASE("BASE"),
  PARTIAL("PARTIAL"),
  OVERLAY("OVERLAY"),
  /**
   * Constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * Unlike valueOf, an unmatched string such as "base" returns UNKNOWN__ instead of throwing.
     */
    fun safeValueOf(rawValue: String): TileServerType {
      for (__value in values()) {
        if (__value.rawValue == rawValue) return __value
      }
      return UNKNOWN__
    }
  }
}
