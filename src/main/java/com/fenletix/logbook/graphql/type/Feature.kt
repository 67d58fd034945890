package com.fenletix.logbook.graphql.type

import com.apollographql.apollo3.api.EnumType

/**
 * Available features.
 */
enum class Feature(
  val rawValue: String,
) {
  /**
   * Coach
   */
  COACH("COACH"),
  /**
   * Export data as CSV
   */
  EXPORT_CSV("EXPORT_CSV"),
  /**
   * Export data as GPX
   */
  EXPORT_GPX("EXPORT_GPX"),
  /**
   * Export data as PDF
   */
  EXPORT_PDF("EXPORT_PDF"),
  /**
   * Instrument switching
   */
  INSTRUMENT_SWITCH("INSTRUMENT_SWITCH"),
  /**
   * Meteorology
   */
  METEO("METEO"),
  /**
   * Peer-to-peer connection
   */
  P2P("P2P"),
  /**
   * Passage planning
   */
  PASSAGE_PLAN("PASSAGE_PLAN"),
  /**
   * Position Fix
   */
  POSITION_FIX("POSITION_FIX"),

  /**
   * Listed in the type list like the documented features, so it round-trips through safeValueOf.
   */
  DEDUPLICATOR("DEDUPLICATOR"),

  LOG_FIXER("LOG_FIXER"),
  /**
   * Logbook
   */
  LOGBOOK("LOGBOOK"),
  /**
   * Maintenance Log
   */
  MAINTENANCE_LOG("MAINTENANCE_LOG"),
  /**
   * Map Editor
   */
  MAP_EDITOR("MAP_EDITOR"),
  /**
   * Map Overlays
   */
  MAP_OVERLAYS("MAP_OVERLAYS"),
  /**
   * Map Servers
   */
  MAP_SERVERS("MAP_SERVERS"),
  /**
   * Photo uploads
   */
  PHOTO_UPLOAD("PHOTO_UPLOAD"),
  /**
   * Routes
   */
  ROUTES("ROUTES"),
  /**
   * Share trips
   */
  TRIP_SHARE("TRIP_SHARE"),
  DEVELOPER("DEVELOPER"),
  MONITORING("MONITORING"),
  TRANSLATOR("TRANSLATOR"),
  /**
   * UNKNOWN is a real server value in the type list, unlike UNKNOWN__, which only marks
   * unrecognised input.
   */
  UNKNOWN("UNKNOWN"),
  /**
   * Auto generated constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__");

  /**
   * The type list holds every constant except UNKNOWN__, so adding a constant without adding its
   * raw value here leaves the schema description out of step.
   */
  companion object {
    /**
     * Type for [Feature]
     */
    val type: EnumType = EnumType("Feature", listOf("COACH", "EXPORT_CSV", "EXPORT_GPX", "EXPORT_PDF", "INSTRUMENT_SWITCH", "METEO", "P2P", "PASSAGE_PLAN", "POSITION_FIX", "DEDUPLICATOR", "LOG_FIXER", "LOGBOOK", "MAINTENANCE_LOG", "MAP_EDITOR", "MAP_OVERLAYS", "MAP_SERVERS", "PHOTO_UPLOAD", "ROUTES", "TRIP_SHARE", "DEVELOPER", "MONITORING", "TRANSLATOR", "UNKNOWN"))

    /**
     * Safely converts the raw value [rawValue] into an enum value
     */
    fun safeValueOf(rawValue: String): Feature {
      // Matching is exact and case-sensitive; any server value not listed here, such as a feature
      // added later, maps to UNKNOWN__ instead of throwing.
      return values().firstOrNull { rawValue == it.rawValue } ?: UNKNOWN__
    }

    /**
     * Return the known values excluding [UNKNOWN__]
     */
    fun knownValues(): Array<Feature> {
      // Covers only the schema values, so a picker or validator built from it never offers
      // UNKNOWN__.
      return values().filter { it != UNKNOWN__ }.toTypedArray()
    }
  }
}
