package com.fenletix.logbook.type

/**
 * Weather conditions
 */
enum class Weather(val rawValue: kotlin.String) {
    SUN("SUN"),
    SUN_CLOUDS("SUN_CLOUDS"),
    CLOUDS("CLOUDS"),
    SUN_RAIN("SUN_RAIN"),
    RAIN("RAIN"),
    THUNDER("THUNDER"),
    RAIN_SNOW("RAIN_SNOW"),
    FOG("FOG"),
    /**
     * UNKNOWN is a real listed value; UNKNOWN__ is only the fallback for unmatched strings.
     */
    UNKNOWN("UNKNOWN"),
    UNKNOWN__("UNKNOWN__");

    /**
     * Exact, case-sensitive match; unmatched strings return UNKNOWN__.
     */
    companion object {
        /**
         * If given rawValue is not listed, UNKNOWN__ is returned
         */
        fun safeValueOf(rawValue: kotlin.String): Weather =
                values().find { it.rawValue == rawValue } ?: UNKNOWN__
    }
}
