/*
 * Shows a float number row for "sample_float_key2", a key separate from PreferencesViewLambda3's,
 * starting at 7.5f.
 */
package com.fenletix.logbook.feature.settings.ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Info
import androidx.compose.runtime.Composable
import com.fenletix.android.preferences.Preferences
import com.fenletix.android.ui.compose.main.ScreenContext
import com.fenletix.logbook.feature.settings.api.MutableStatesStore
import com.fenletix.logbook.feature.settings.api.PreferenceNumberView

@Composable
fun PreferencesViewLambda4(context: ScreenContext, it: MutableStatesStore) {
    // The default 7.5f lies inside 5f..10f; "%.2f" keeps two decimals, so it formats as "7.50",
    // and steps is 9 here rather than 4.
    PreferenceNumberView(
        vector = Icons.Rounded.Info,
        title = "Some other float number",
        description = "Value: %.2f",
        preference = Preferences("sample_float_key2", 7.5f),
        range = 5f..10f,
        steps = 9,
    )
}
