/*
 * Holds the stored hash preference and its default value, NO_HASH.
 */
package com.fenletix.logbook.feature.sailtimer

import com.fenletix.android.preferences.Preferences

object SailTimerPreference {

    const val NO_HASH = ""

    object Hash : Preferences<String>("sailtimer_hash", NO_HASH)
}
