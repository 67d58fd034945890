/*
 * Applies a new wind direction to both service entries only for true wind measured against a true
 * heading, then marks a manual log entry as pending.
 */
package com.fenletix.logbook.feature.trips.services

import com.fenletix.android.sensors.api.Heading
import com.fenletix.android.sensors.api.Wind
import com.fenletix.android.support.noop

internal class OngoingTripWindDirectionUpdate(
	private val heading: Heading,
	private val reference: Wind,
	private val service: OngoingTripService,
	private val direction: Double
) {
	fun update() {
		// Apparent wind, or any heading other than true, leaves both entries unchanged.
		if (heading == Heading.TRUE) {
			when (reference) {
				Wind.APPARENT -> noop()
				Wind.TRUE -> {
					with(service) {
						autoEntry.windDirection = direction
						manualEntry.windDirection = direction
					}
				}
			}
		}
		// Set in every case, even when neither entry changed.
		service.manualLogEntryPending = true
	}

}
