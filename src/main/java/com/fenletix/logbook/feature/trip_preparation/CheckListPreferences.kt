/*
 * Groups the string preference, under a fixed key and default, for custom checklist items.
 */
package com.fenletix.logbook.feature.trip_preparation

import com.fenletix.android.preferences.Preferences

object CheckListPreferences {
    object CustomCheckListItems : Preferences<String>(
        key = "tripPreparationCustomCheckList",
        defaultValue = ""
    )
}
