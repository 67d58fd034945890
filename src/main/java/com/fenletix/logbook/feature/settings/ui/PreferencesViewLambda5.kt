/*
 * Shows an integer number row for "sample_int_key" with default 7, limited to the IntRange 5..10.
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
fun PreferencesViewLambda5(context: ScreenContext, it: MutableStatesStore) {
    // No steps are given, so the number view's own default for that parameter applies; "%d"
    // formats the default as "7".
    PreferenceNumberView(
        vector = Icons.Rounded.Info,
        title = "Some int number",
        description = "Value: %d",
        preference = Preferences("sample_int_key", 7),
        range = 5 .. 10
    )
}
