package com.fenletix.logbook.graphql.type

import com.apollographql.apollo3.api.EnumType

enum class YachtType(val rawValue: String) {
  CATBOAT("CATBOAT"),
  SLOOP("SLOOP"),
  CUTTER("CUTTER"),
  KETCH("KETCH"),
  CAT_KETCH("CAT_KETCH"),
  CAT_SCHOONER("CAT_SCHOONER"),
  YAWL("YAWL"),
  SCHOONER("SCHOONER"),
  CATAMARAN("CATAMARAN"),
  MOTORBOAT("MOTORBOAT"),
  OTHER("OTHER"),
  /**
   * This instance was returned by a query but is not known in the current schema version. It should not be passed to a query.
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * Lists every constant except UNKNOWN__, which exists only on the client side.
     */
    val type: EnumType = EnumType(
      name = "YachtType",
      values = listOf(
        "CATBOAT",
        "SLOOP",
        "CUTTER",
        "KETCH",
        "CAT_KETCH",
        "CAT_SCHOONER",
        "YAWL",
        "SCHOONER",
        "CATAMARAN",
        "MOTORBOAT",
        "OTHER"
      )
    )

    /**
     * Any raw string not matching a constant, including one added to the schema later, maps to
     * UNKNOWN__ instead of throwing as valueOf would.
     */
    fun safeValueOf(rawValue: String): YachtType = entries.find { it.rawValue == rawValue } ?: UNKNOWN__

    /**
     * Excludes UNKNOWN__ so callers building input only offer values the schema accepts.
     */
    fun knownValues(): Array<YachtType> = values().filter { it != UNKNOWN__ }.toTypedArray()
  }
}
