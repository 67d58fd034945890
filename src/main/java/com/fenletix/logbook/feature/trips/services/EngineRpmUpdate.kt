/*
 * Stores the highest engine RPM in both log entries, then immediately attempts a manual log entry.
 */
package com.fenletix.logbook.feature.trips.services

import android.util.SparseIntArray

internal fun OngoingTripService.applyEngineRpm(enginesRpm: SparseIntArray) {
    // An empty array gives 0; values 1800 and 2100 give 2100.
    val engineRpm = (0 until enginesRpm.size())
        .map { enginesRpm.valueAt(it) }
        .maxOrNull()
        ?: 0
    autoEntry.engine = engineRpm
    manualEntry.engine = engineRpm
    tryLaunch { recordManualLogEntryAttempt() }
}
