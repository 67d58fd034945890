/*
 * Entry point for location retries, running the same attemptUpdate.
 */
package com.fenletix.logbook.feature.trips.services

internal suspend fun OngoingTripService.attemptUpdateFromLocationRetry() {
    attemptUpdate()
}
