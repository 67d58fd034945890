/*
 * Holds the automatic-logging settings: four Int thresholds whose defaults come from integer
 * resources, a Boolean whose default comes from a bool resource, and a Long that starts at 0L.
 */
package com.fenletix.logbook.preferences

import com.fenletix.android.commons.preferences.Preferences
import com.fenletix.logbook.R

object AutologPreferences {

	object Interval : Preferences<Int>(Int::class, R.string.preferences_auto_log_interval_key,
			defaultId = R.integer.preferences_auto_log_interval_default)

	object MinimalDistance : Preferences<Int>(Int::class, R.string.preferences_auto_log_minimal_distance_key,
			defaultId = R.integer.preferences_auto_log_minimal_distance_default)

	object MinimalTime : Preferences<Int>(Int::class, R.string.preferences_auto_log_minimal_time_key,
			defaultId = R.integer.preferences_auto_log_minimal_time_default)

	object MaximalSpeed : Preferences<Int>(Int::class, R.string.preferences_auto_log_maximal_speed_key,
			defaultId = R.integer.preferences_auto_log_maximal_speed_default)

	object ShowInLists : Preferences<Boolean>(Boolean::class, R.string.preferences_auto_log_show_in_lists_key,
			R.bool.preferences_auto_log_show_in_lists_default)

	/**
	 * Its key resource name ends in _timestamp rather than the _key suffix its siblings use, so
	 * search for that exact name when tracing it.
	 */
	object SparcifiedTill : Preferences<Long>(Long::class,
			R.string.preferences_auto_log_sparcified_till_timestamp, 0L)
}
