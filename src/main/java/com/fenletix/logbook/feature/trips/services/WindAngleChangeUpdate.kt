/*
 * Derives the wind direction from course over ground plus the true wind angle, then marks a manual
 * entry pending.
 */
package com.fenletix.logbook.feature.trips.services

import com.fenletix.android.sensors.api.Wind
import com.fenletix.android.support.noop

internal fun OngoingTripService.applyWindAngleChange(reference: Wind, angle: Double) {
    when (reference) {
        Wind.TRUE -> {
            // Skipped while cog is null; for example, cog 350 plus angle 30 gives 20.
            autoEntry.cog?.let { autoEntry.windDirection = (it + angle) % 360 }
            manualEntry.cog?.let { manualEntry.windDirection = (it + angle) % 360 }
        }

        // Apparent angles store nothing, but they still set the pending flag below.
        Wind.APPARENT -> noop()
    }

    manualLogEntryPending = true
}
