/*
 * Stores the ongoing trip's state and its last message as persisted preferences.
 */
package com.fenletix.logbook.feature.trips

import com.fenletix.android.preferences.Preferences
import com.fenletix.logbook.feature.trips.enums.OngoingTripState

object OngoingTripPreferences {
	/**
	 * The key is public so other code can refer to the state entry.
	 */
	const val STATE_KEY = "ongoingTripState"
	/**
	 * Defaults to STOPPED when nothing is stored.
	 */
	object State : Preferences<OngoingTripState>(STATE_KEY, OngoingTripState.STOPPED)
	object LastMessage : Preferences<String>("ongoingTripLastMessage", "")
}
