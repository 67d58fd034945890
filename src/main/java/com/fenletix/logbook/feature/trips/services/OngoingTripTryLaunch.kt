/*
 * Runs a suspending body and always clears the service's running flag afterwards, even when the
 * body throws.
 */
package com.fenletix.logbook.feature.trips.services

internal class OngoingTripTryLaunch(
	private val body: suspend () -> Unit,
	private val service: OngoingTripService
) {
	suspend fun execute() {
		try {
			body()
		} finally {
			service.isRunning.set(false)
		}
	}
}
