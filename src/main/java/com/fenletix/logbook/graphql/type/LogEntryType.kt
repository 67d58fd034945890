package com.fenletix.logbook.graphql.type

import com.apollographql.apollo3.api.EnumType

enum class LogEntryType(
  val rawValue: String,
) {
  MANUAL("MANUAL"),
  ENGINE("ENGINE"),
  LIGHTS("LIGHTS"),
  NARRATIVE("NARRATIVE"),
  SAILS("SAILS"),
  WEATHER("WEATHER"),
  PHOTO("PHOTO"),
  MAINTENANCE("MAINTENANCE"),
  POSITION_FIX("POSITION_FIX"),
  AUTO("AUTO"),
  /**
   * Auto generated constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * Type for [LogEntryType]
     */
    val type: EnumType = EnumType("LogEntryType", listOf("MANUAL", "ENGINE", "LIGHTS", "NARRATIVE", "SAILS", "WEATHER", "PHOTO", "MAINTENANCE", "POSITION_FIX", "AUTO"))

    /**
     * Safely converts the raw value [rawValue] into an enum value
     */
    fun safeValueOf(rawValue: String): LogEntryType {
      // Unmatched or differently cased values fall back to UNKNOWN__, never throwing, so a new
      // entry kind from the server still parses.
      return values().firstOrNull { rawValue == it.rawValue } ?: UNKNOWN__
    }

    /**
     * Return the known values excluding [UNKNOWN__]
     */
    fun knownValues(): Array<LogEntryType> {
      // Excludes UNKNOWN__ and keeps declaration order, MANUAL through AUTO, the same as the type
      // list.
      return values().filter { it != UNKNOWN__ }.toTypedArray()
    }
  }
}
