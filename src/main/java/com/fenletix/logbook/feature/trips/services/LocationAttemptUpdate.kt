/*
 * Entry point for location-triggered update attempts; it delegates to attemptUpdate.
 */
package com.fenletix.logbook.feature.trips.services

internal suspend fun OngoingTripService.attemptUpdateFromLocation() {
    attemptUpdate()
}
