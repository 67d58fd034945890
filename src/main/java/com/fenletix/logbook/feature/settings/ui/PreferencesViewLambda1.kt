/*
 * Builds one settings row: a switch bound to the boolean preference "sample_boolean_key" with
 * default false, showing one description for each state.
 */
package com.fenletix.logbook.feature.settings.ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Info
import androidx.compose.runtime.Composable
import com.fenletix.android.preferences.BooleanPreferences
import com.fenletix.android.ui.compose.main.ScreenContext
import com.fenletix.logbook.feature.settings.api.MutableStatesStore
import com.fenletix.logbook.feature.settings.api.PreferenceSwitchView

@Composable
fun PreferencesViewLambda1(context: ScreenContext, it: MutableStatesStore) {
    // PreferencesViewLambda2 passes the same key and default, so both switches point at a single
    // stored boolean.
    PreferenceSwitchView(
        vector = Icons.Rounded.Info,
        title = "Some boolean using switch",
        descriptionTrue = "This boolean is TRUE",
        descriptionFalse = "This boolean is FALSE",
        preference = BooleanPreferences("sample_boolean_key", false)
    )
}
