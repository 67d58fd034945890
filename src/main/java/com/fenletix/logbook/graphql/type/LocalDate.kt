package com.fenletix.logbook.graphql.type

import com.apollographql.apollo3.api.CustomScalarType

/**
 * A date string, such as 2007-12-03, compliant with the `full-date` format outlined in section 5.6 of
 * the RFC 3339 profile of the ISO 8601 standard for representation of dates and times using the
 * Gregorian calendar.
 */
class LocalDate {
  /**
   * LocalDate also maps to java.util.Date, so a date-only value becomes a Date whose time part
   * depends on the adapter.
   */
  companion object {
    /**
     * Type for [Date]
     */
    val type: CustomScalarType = CustomScalarType("LocalDate", "java.util.Date")
  }
}
