/*
 * Shows a single-choice preference row with three labelled options, stored as an integer under
 * "sample_options_key_a" starting at 1.
 */
package com.fenletix.logbook.feature.settings.ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Info
import androidx.compose.runtime.Composable
import com.fenletix.android.preferences.Preferences
import com.fenletix.android.ui.compose.main.ScreenContext
import com.fenletix.logbook.feature.settings.api.MutableStatesStore
import com.fenletix.logbook.feature.settings.api.PreferenceOptionsView

@Composable
fun PreferencesViewLambda9(context: ScreenContext, it: MutableStatesStore) {
    // PreferencesViewLambda10 follows the same shape with six options and its own key, so the two
    // rows keep separate values.
    PreferenceOptionsView(
        vector = Icons.Rounded.Info,
        title = "Few options",
        preference = Preferences("sample_options_key_a", 1),
        options = listOf("Option A", "Option B", "Option C")
    )
}
