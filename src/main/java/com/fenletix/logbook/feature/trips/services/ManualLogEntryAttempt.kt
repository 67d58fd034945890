/*
 * Tries to create a manual log entry, and marks one pending if that fails.
 */
package com.fenletix.logbook.feature.trips.services

internal suspend fun OngoingTripService.recordManualLogEntryAttempt() {
    if (!createManualLogEntryAttempt()) {
        manualLogEntryPending = true
    }
}
