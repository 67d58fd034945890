/*
 * Declares nine log entry kinds, from MANUAL to AUTO, without data.
 */
package com.fenletix.logbook.model.enums

@Suppress("unused")
enum class LogEntryType {
    MANUAL,
    ENGINE,
    LIGHTS,
    NARRATIVE,
    SAILS,
    WEATHER,
    PHOTO,
    MAINTENANCE,
    AUTO
}
