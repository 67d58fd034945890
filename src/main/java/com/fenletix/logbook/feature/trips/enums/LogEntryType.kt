/*
 * Kinds of log entry, from manual notes through photos to position fixes.
 */
package com.fenletix.logbook.feature.trips.enums

enum class LogEntryType {
    MANUAL, ENGINE, LIGHTS, NARRATIVE, SAILS, WEATHER, PHOTO, MAINTENANCE, POSITION_FIX, AUTO
}
