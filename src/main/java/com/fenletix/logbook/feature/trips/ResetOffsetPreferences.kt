/*
 * Resets four trip preferences to their defaults: the offset fix flag, its progress state, and
 * both last-repaired log entry markers.
 */
package com.fenletix.logbook.feature.trips

import android.content.Context

class ResetOffsetPreferences(
        private val ctx: Context
) {
    fun reset() {
        TripPreferences.OffsetFix.reset(ctx)
        TripPreferences.OffsetFixState.reset(ctx)
        TripPreferences.LastLogEntryLogRepaired.reset(ctx)
        TripPreferences.LastLogEntryOriginIdRepaired.reset(ctx)
    }
}
