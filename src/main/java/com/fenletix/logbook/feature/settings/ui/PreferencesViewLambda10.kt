/*
 * Shows a single-choice preference row offering six labelled options, stored as an integer that
 * starts at 3.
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
fun PreferencesViewLambda10(context: ScreenContext, it: MutableStatesStore) {
    // Its key, "sample_options_key_b", differs from the one PreferencesViewLambda9 uses, so the
    // two option rows keep separate values.
    PreferenceOptionsView(
        vector = Icons.Rounded.Info,
        title = "Lot of options",
        preference = Preferences("sample_options_key_b", 3),
        options = listOf("Option A", "Option B", "Option C", "Option D", "Option E", "Option F")
    )
}
