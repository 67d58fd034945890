package com.fenletix.logbook.graphql.type

import com.apollographql.apollo3.api.EnumType

enum class Gender(
  val rawValue: String,
) {
  MALE("MALE"),
  FEMALE("FEMALE"),
  /**
   * Auto generated constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * Type for [Gender]
     */
    val type: EnumType = EnumType("Gender", listOf("MALE", "FEMALE"))

    /**
     * Safely converts the raw value [rawValue] into an enum value
     */
    fun safeValueOf(rawValue: String): Gender {
      // A missing or new server value yields UNKNOWN__, so callers must handle it alongside MALE
      // and FEMALE.
      return values().firstOrNull { rawValue == it.rawValue } ?: UNKNOWN__
    }

    /**
     * Return the known values excluding [UNKNOWN__]
     */
    fun knownValues(): Array<Gender> {
      // Returns MALE and FEMALE only.
      return values().filter { it != UNKNOWN__ }.toTypedArray()
    }
  }
}
