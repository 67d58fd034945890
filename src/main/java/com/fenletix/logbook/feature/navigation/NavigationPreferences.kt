/*
 * Holds two optional UUID preferences, stored under the navigationActive and navigationNext keys,
 * as singleton objects.
 */
package com.fenletix.logbook.feature.navigation

import com.fenletix.android.preferences.OptionalUuidPreferences

object NavigationPreferences {
    const val ACTIVE_KEY = "navigationActive"
    const val NEXT_KEY = "navigationNext"

    object Active : OptionalUuidPreferences(key = ACTIVE_KEY)

    object Next : OptionalUuidPreferences(key = NEXT_KEY)
}
