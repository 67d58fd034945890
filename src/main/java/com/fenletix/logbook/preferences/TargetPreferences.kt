/*
 * Stores navigation-target settings: a sonar flag, a POI target as a String, a bearing target as a
 * Double, and an off-course tolerance whose default is read from an integer resource.
 */
package com.fenletix.logbook.preferences

import com.fenletix.android.commons.preferences.Preferences
import com.fenletix.logbook.R

object TargetPreferences {

	object Sonar : Preferences<Boolean>(Boolean::class, R.string.preferences_sonar_key,
			R.bool.preferences_sonar_default)

	object PoiTarget : Preferences<String>(String::class, R.string.preferences_poi_target_key, "")

	/**
	 * The Double.NaN default never equals anything, so test for an absent bearing with isNaN().
	 */
	object BearingTarget : Preferences<Double>(Double::class, R.string.preferences_bearing_target_key, Double.NaN)

	object OffCourseTolerance : Preferences<Int>(Int::class, R.string.preferences_off_course_tolerance_key,
			defaultId = R.integer.preferences_off_course_tolerance_default)
}
