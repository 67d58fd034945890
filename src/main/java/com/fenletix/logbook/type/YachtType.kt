/*
 * Lists yacht rigs and hull kinds, each constant keeping its exact wire string.
 */
package com.fenletix.logbook.type

/**
 * Yacht type/rig
 */
enum class YachtType(val rawValue: kotlin.String) {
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
    UNKNOWN__("UNKNOWN__");

    /**
     * safeValueOf scans the constants with a case-sensitive comparison, so any unlisted string,
     * such as "sloop", maps to UNKNOWN__.
     */
    companion object {
        /**
         * If given rawValue is not listed, UNKNOWN__ is returned
         */
        fun safeValueOf(rawValue: kotlin.String): YachtType =
                values().find { it.rawValue == rawValue } ?: UNKNOWN__
    }
}
