/*
 * Shows a number row for the float under "sample_float_key", starting at 7f within the range 5f to
 * 10f.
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
fun PreferencesViewLambda3(context: ScreenContext, it: MutableStatesStore) {
    // The default 7f sits inside the range, and under "%.1f" it formats with one decimal as "7.0".
    PreferenceNumberView(
        vector = Icons.Rounded.Info,
        title = "Some float number",
        description = "Value: %.1f",
        preference = Preferences("sample_float_key", 7f),
        range = 5f..10f,
        steps = 4,
    )
}
