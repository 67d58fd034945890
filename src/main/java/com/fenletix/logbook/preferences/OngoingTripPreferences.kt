/*
 * Stores the current trip state as an OngoingTripState enum, defaulting to STOPPED, and the last
 * message as a String.
 */
package com.fenletix.logbook.preferences

import com.fenletix.android.commons.preferences.Preferences
import com.fenletix.logbook.R
import com.fenletix.logbook.model.enums.OngoingTripState

object OngoingTripPreferences {

	/**
	 * The default is the enum constant itself, not a resource id as ThemePreferences.Selected
	 * uses.
	 */
	object State : Preferences<OngoingTripState>(OngoingTripState::class, R.string.preferences_ongoing_trip_state_key,
			OngoingTripState.STOPPED)

	object LastMessage : Preferences<String>(String::class, R.string.preferences_ongoing_trip_last_message_key, "")
}
