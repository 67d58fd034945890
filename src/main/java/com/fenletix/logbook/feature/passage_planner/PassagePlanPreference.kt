/*
 * Holds the passage plan preference, along with a demo plan that is built fresh from the current
 * date on each read.
 */
package com.fenletix.logbook.feature.passage_planner

import android.content.Context
import com.fenletix.android.preferences.Preferences
import java.util.Calendar

/**
 * The stored passage plan, kept as JSON under one key.
 */
object PassagePlanPreference : Preferences<PassagePlan>("passagePlan", PassagePlan()) {
	/**
	 * 50 nm at 4 to 7 kn, arriving tomorrow between 14:00 and 18:00.
	 */
	val demo: PassagePlan
		get() {
			// One Calendar serves both arrival times. Each apply sets the hour, and timeInMillis
			// is read before the next argument changes it, so the 14:00 value is taken before
			// 18:00 is set.
			val day = Calendar.getInstance().apply {
				add(Calendar.DAY_OF_MONTH, 1)
				set(Calendar.MINUTE, 0)
				set(Calendar.SECOND, 0)
				set(Calendar.MILLISECOND, 0)
			}
			return PassagePlan(speedMin = 4.0, speedMax = 7.0, distance = 50.0,
							   _arrivalNotBefore = day.apply { set(Calendar.HOUR_OF_DAY, 14) }.timeInMillis,
							   _arrivalNotAfter = day.apply { set(Calendar.HOUR_OF_DAY, 18) }.timeInMillis,
							   _waypoints = "20.0=Waypoint 1;35.0=Waypoint 2")
		}

	fun createDemo(context: Context) = set(context, demo)
}
