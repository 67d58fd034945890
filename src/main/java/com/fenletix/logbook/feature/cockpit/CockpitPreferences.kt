/*
 * Holds the cockpit's persisted settings: an Int under "cockpitLast" that defaults to 0, plus
 * man-over-board and sonar flags, both off by default.
 */
package com.fenletix.logbook.feature.cockpit

import com.fenletix.android.preferences.BooleanPreferences
import com.fenletix.android.preferences.Preferences

object CockpitPreferences {

    object Last : Preferences<Int>(
        key = "cockpitLast",
        defaultValue = 0
    )

    object ManOverBoardActive : BooleanPreferences(
        key = "mobActive",
        defaultValue = false
    )

    object Sonar : BooleanPreferences(
        key = "sonar",
        defaultValue = false
    )
}
