/*
 * Trip run state with a stored int code; RUNNING and PAUSED count as ongoing.
 */
package com.fenletix.logbook.feature.trips.enums

enum class OngoingTripState(val byte: Int) {
	RUNNING(1),
	PAUSED(2),
	STOPPED(0),
	;

	fun isOngoing() = this == RUNNING || this == PAUSED
	fun isNotOngoing() = !isOngoing()
}
