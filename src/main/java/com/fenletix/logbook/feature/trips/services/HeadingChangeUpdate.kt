/*
 * Routes heading readings into both the auto and manual entries: positioning-referenced headings
 * become course over ground, and water-referenced headings become the compass value and mark a
 * manual entry pending.
 */
package com.fenletix.logbook.feature.trips.services

import com.fenletix.android.sensors.api.Heading
import com.fenletix.android.sensors.api.Reference

internal fun OngoingTripService.applyHeadingChange(to: Heading, reference: Reference, heading: Double) {
    // Headings not referenced to TRUE are dropped without any effect.
    val relevant = to == Heading.TRUE
    if (relevant) {
        when (reference) {
            Reference.POSITIONING -> {
                autoEntry.cog = heading
                manualEntry.cog = heading
            }

            Reference.WATER -> {
                autoEntry.compass = heading
                manualEntry.compass = heading
                manualLogEntryPending = true
            }
        }
    }
}
