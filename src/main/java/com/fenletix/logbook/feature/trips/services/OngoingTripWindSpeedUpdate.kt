/*
 * Copies a true wind speed into both service entries and ignores apparent speed, yet flags a
 * manual log entry as pending either way.
 */
package com.fenletix.logbook.feature.trips.services

import com.fenletix.android.sensors.api.Wind
import com.fenletix.android.support.noop

internal class OngoingTripWindSpeedUpdate(
	private val reference: Wind,
	private val service: OngoingTripService,
	private val speed: Double
) {
	fun update() {
		when (reference) {
			Wind.APPARENT -> noop()
			Wind.TRUE -> {
				with(service) {
					autoEntry.windSpeed = speed
					manualEntry.windSpeed = speed
				}
			}
		}
		service.manualLogEntryPending = true
	}

}
