/*
 * Gender values with their wire names.
 */
package com.fenletix.logbook.type

enum class Gender(val rawValue: String) {
    MALE("MALE"),
    FEMALE("FEMALE"),
    UNKNOWN__("UNKNOWN__");

    companion object {
        /**
         * Any unmatched raw value falls back to UNKNOWN__.
         */
        fun safeValueOf(rawValue: String): Gender = values()
                .firstOrNull { it.rawValue == rawValue }
                ?: UNKNOWN__
    }
}
