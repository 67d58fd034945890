/*
 * Persisted settings for publishing location: an on/off switch, an interval and a last timestamp.
 */
package com.fenletix.logbook.feature.trips

import com.fenletix.android.preferences.BooleanPreferences
import com.fenletix.android.preferences.Preferences

object PublishLocationPreferences {
	object Enabled : BooleanPreferences("publishLocation", true)
	object Interval : Preferences<Int>("publishLocationInterval", 300)
	/**
	 * Defaults to 0.
	 */
	object LastTimestamp : Preferences<Long>("publishLocationLastTimestamp", 0)
}
