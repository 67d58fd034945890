/*
 * Shows a text preference row for the string under "sample_string_key", starting from "initial".
 */
package com.fenletix.logbook.feature.settings.ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Info
import androidx.compose.runtime.Composable
import com.fenletix.android.preferences.Preferences
import com.fenletix.android.ui.compose.main.ScreenContext
import com.fenletix.logbook.feature.settings.api.MutableStatesStore
import com.fenletix.logbook.feature.settings.api.PreferenceTextView

@Composable
fun PreferencesViewLambda7(context: ScreenContext, it: MutableStatesStore) {
    // PreferencesViewLambda8 uses this same key, but with "" as its default instead of "initial".
    PreferenceTextView(
        vector = Icons.Rounded.Info,
        title = "Some string",
        description = "Value: %s",
        preference = Preferences("sample_string_key", "initial")
    )
}
