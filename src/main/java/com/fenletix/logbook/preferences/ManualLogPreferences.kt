/*
 * Keeps the reminder interval for manual logs, with a resource default, and a Long for the last
 * reminder.
 */
package com.fenletix.logbook.preferences

import com.fenletix.android.commons.preferences.Preferences
import com.fenletix.logbook.R

object ManualLogPreferences {

	object ReminderInterval : Preferences<Int>(Int::class, R.string.preferences_manual_log_reminder_interval_key,
			defaultId = R.integer.preferences_manual_log_reminder_interval_default)

	/**
	 * Long.MIN_VALUE is below every other Long, so any value stored later compares as greater than
	 * this default.
	 */
	object LastReminded : Preferences<Long>(Long::class, R.string.preferences_manual_log_last_reminded_key, Long.MIN_VALUE)
}
