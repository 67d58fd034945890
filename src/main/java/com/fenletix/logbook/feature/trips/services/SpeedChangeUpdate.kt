/*
 * Stores speed in both entries: positioning-referenced speed goes to sog, and water-referenced
 * speed goes to speed and marks a manual entry pending.
 */
package com.fenletix.logbook.feature.trips.services

import com.fenletix.android.sensors.api.Reference

internal fun OngoingTripService.applySpeedChange(reference: Reference, speed: Double) {
    when (reference) {
        Reference.POSITIONING -> {
            autoEntry.sog = speed
            manualEntry.sog = speed
        }

        Reference.WATER -> {
            autoEntry.speed = speed
            manualEntry.speed = speed
            manualLogEntryPending = true
        }
    }
}
