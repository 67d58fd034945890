/*
 * Groups persisted settings for automatic logging, each object binding a string storage key to a
 * default value.
 */
package com.fenletix.logbook.feature.trips

import com.fenletix.android.preferences.BooleanPreferences
import com.fenletix.android.preferences.Preferences

object AutologPreferences {
	object MaximalSpeed : Preferences<Int>("autoLogMaxSpeed", 200)
	object MinimalDistance : Preferences<Int>("autoLogDistance", 20)
	object MinimalTime : Preferences<Int>("autoLogMinTime", 30)
	object Interval : Preferences<Int>("autoLogInterval", 30)
	object ActionLogEntriesInterval : Preferences<Int>("autoLogActionLogEntriesInterval", 60)
	/**
	 * This is the only Long setting here, and it defaults to 0.
	 */
	object SparcifiedTill : Preferences<Long>("autoLogSparcifiedTill", 0)
	/**
	 * Boolean setting built on BooleanPreferences, defaulting to false.
	 */
	object ShowInLists : BooleanPreferences("autoLogShowInLists", false)
}
