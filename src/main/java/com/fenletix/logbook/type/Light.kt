/*
 * Light kinds with their GraphQL wire names.
 */
package com.fenletix.logbook.type

enum class Light(val rawValue: String) {
    ENGINE("ENGINE"),
    NAVIGATION("NAVIGATION"),
    ANCHOR("ANCHOR"),
    UNKNOWN__("UNKNOWN__");

    companion object {
        /**
         * Any unmatched raw value falls back to UNKNOWN__.
         */
        fun safeValueOf(rawValue: String): Light = values()
                .firstOrNull { it.rawValue == rawValue }
                ?: UNKNOWN__
    }
}
