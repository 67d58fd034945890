/*
 * Three-way choice between only manual entries, only automatic entries, or both.
 */
package com.fenletix.logbook.feature.trips.enums

enum class LogEntryAuto {
    ONLY_MANUAL, ONLY_AUTO, BOTH
}
