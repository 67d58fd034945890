/*
 * Builds a second switch row over the same boolean key and default as PreferencesViewLambda1, but
 * with different text.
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
fun PreferencesViewLambda2(context: ScreenContext, it: MutableStatesStore) {
    // Only the true description is given, and it holds a %s placeholder; the false description is
    // passed as null.
    PreferenceSwitchView(
        vector = Icons.Rounded.Info,
        title = "Some other boolean using switch",
        descriptionTrue = "Value: %s",
        descriptionFalse = null,
        preference = BooleanPreferences("sample_boolean_key", false)
    )
}
