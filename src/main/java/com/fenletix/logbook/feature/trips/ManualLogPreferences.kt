/*
 * Holds the manual log reminder settings. The default interval of 14 is below the 15-minute
 * threshold, so reminders are off by default.
 */
package com.fenletix.logbook.feature.trips

import com.fenletix.android.preferences.Preferences

object ManualLogPreferences {
	/** Interval stores in minutes */
	object ReminderInterval : Preferences<Int>("manualLogReminderInterval", 14)
	/**
	 * Integer setting with a default of 30.
	 */
	object AutoManualLogEntryInterval : Preferences<Int>("autoManualLogInterval", 30)
	/** Epoch milliseconds */
	object LastReminded : Preferences<Long>("manualLogLastReminded", Long.MIN_VALUE)
}
