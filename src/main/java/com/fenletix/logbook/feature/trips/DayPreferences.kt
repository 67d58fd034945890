package com.fenletix.logbook.feature.trips

import com.fenletix.android.preferences.Preferences

/**
 * Both bounds default to 06:00 and 22:00, that is 360 and 1320 minutes.
 */
object DayPreferences {
	/** Interval stores in minutes from midnight */
	object Start : Preferences<Int>("dayStart", 6 * 60)
	/** Interval stores in minutes from midnight */
	object End : Preferences<Int>("dayEnd", 22 * 60)
}
