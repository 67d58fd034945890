/*
 * Tracks review prompts with two Boolean flags that both start false and an Int trip count that
 * starts at 0, all using inline defaults rather than resources.
 */
package com.fenletix.logbook.preferences

import com.fenletix.android.commons.preferences.Preferences
import com.fenletix.logbook.R

object ReviewPreferences {

	object Enabled : Preferences<Boolean>(Boolean::class, R.string.preferences_review_enabled, false)

	object Accepted : Preferences<Boolean>(Boolean::class, R.string.preferences_review_accepted, false)

	object PostponedAfterTripCount : Preferences<Int>(Int::class, R.string.preferences_review_postponed_after_trip_count, defaultValue = 0)
}
