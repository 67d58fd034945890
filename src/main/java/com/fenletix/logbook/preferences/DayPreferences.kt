/*
 * Stores two Int settings, Start and End, each with its default read from an integer resource.
 */
package com.fenletix.logbook.preferences

import com.fenletix.android.commons.preferences.Preferences
import com.fenletix.logbook.R

object DayPreferences {

	object Start : Preferences<Int>(Int::class, R.string.preferences_day_start_key,
			defaultId = R.integer.preferences_day_start_default)

	object End : Preferences<Int>(Int::class, R.string.preferences_day_end_key,
			defaultId = R.integer.preferences_day_end_default)
}
