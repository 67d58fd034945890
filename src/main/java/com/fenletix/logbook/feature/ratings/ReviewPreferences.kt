/*
 * Preference keys for the rating prompt: two booleans defaulting to false, and an integer count
 * defaulting to zero.
 */
package com.fenletix.logbook.feature.ratings

import com.fenletix.android.preferences.BooleanPreferences
import com.fenletix.android.preferences.Preferences

object ReviewPreferences {
	object Enabled : BooleanPreferences(key = "reviewEnabled", defaultValue = false)
	object Accepted : BooleanPreferences(key = "reviewAccepted", defaultValue = false)
	object PostponedAfterTripCount : Preferences<Int>(key = "reviewPostponedAfterTripCount", defaultValue = 0)
}
