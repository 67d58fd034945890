/*
 * Holds the coach on/off setting, stored under its key and defaulting to off.
 */
package com.fenletix.logbook.feature.coach

import com.fenletix.android.preferences.BooleanPreferences

object CoachPreferences {
    object Enabled : BooleanPreferences("coachActive", false)
}
