/*
 * Stores an air or water temperature in both the auto and manual entries, depending on the
 * reference.
 */
package com.fenletix.logbook.feature.trips.services

import com.fenletix.android.sensors.api.TemperatureReference

internal fun OngoingTripService.applyTemperatureChange(reference: TemperatureReference, temperature: Double) {
    when (reference) {
        TemperatureReference.AIR -> {
            autoEntry.airTemperature = temperature
            manualEntry.airTemperature = temperature
        }

        TemperatureReference.WATER -> {
            autoEntry.waterTemperature = temperature
            manualEntry.waterTemperature = temperature
        }
    }

    // This runs for either reference, so every temperature reading marks a manual entry pending.
    manualLogEntryPending = true
}
