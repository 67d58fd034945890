/*
 * Lists the kinds of log entry, each with its wire string; safeValueOf turns a raw string back
 * into its constant.
 */
package com.fenletix.logbook.type

enum class LogEntryType(val rawValue: String) {
    MANUAL("MANUAL"),

    ENGINE("ENGINE"),

    LIGHTS("LIGHTS"),

    NARRATIVE("NARRATIVE"),

    SAILS("SAILS"),

    WEATHER("WEATHER"),

    PHOTO("PHOTO"),

    MAINTENANCE("MAINTENANCE"),

    AUTO("AUTO"),

    /**
     * Constant for unknown enum values
     */
    UNKNOWN__("UNKNOWN__");

    companion object {
        /**
         * A raw string with no match, such as "SAILING", gives UNKNOWN__ instead of throwing.
         */
        fun safeValueOf(rawValue: String): LogEntryType {
            return values().find { it.rawValue == rawValue
    } ?: UNKNOWN__
        }
    }
}
