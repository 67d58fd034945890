/*
 * Maps the GraphQL enum "Weather" to Kotlin constants. UNKNOWN is a real schema value, whereas
 * UNKNOWN__ is only a client-side fallback, so UNKNOWN__ is the one missing from knownValues() and
 * the EnumType list.
 */
package com.fenletix.logbook.graphql.type

import com.apollographql.apollo3.api.EnumType

enum class Weather(val rawValue: String) {
    SUN("SUN"),
    SUN_CLOUDS("SUN_CLOUDS"),
    CLOUDS("CLOUDS"),
    SUN_RAIN("SUN_RAIN"),
    RAIN("RAIN"),
    THUNDER("THUNDER"),
    RAIN_SNOW("RAIN_SNOW"),
    FOG("FOG"),
    UNKNOWN("UNKNOWN"),
    UNKNOWN__("UNKNOWN__");

    companion object {
        /**
         * Scans the constants linearly and matches rawValue exactly. "FOG" gives FOG and "UNKNOWN"
         * gives UNKNOWN, but "fog" or an unrecognised value gives UNKNOWN__.
         */
        fun safeValueOf(rawValue: String): Weather {
            return values().firstOrNull {
                it.rawValue == rawValue
            } ?: UNKNOWN__
        }

        fun knownValues(): Array<Weather> {
            return arrayOf(SUN, SUN_CLOUDS, CLOUDS, SUN_RAIN, RAIN, THUNDER, RAIN_SNOW, FOG, UNKNOWN)
        }

        val type = EnumType(
            name = "Weather",
            values = listOf("SUN", "SUN_CLOUDS", "CLOUDS", "SUN_RAIN", "RAIN", "THUNDER", "RAIN_SNOW", "FOG", "UNKNOWN")
        )
    }
}
