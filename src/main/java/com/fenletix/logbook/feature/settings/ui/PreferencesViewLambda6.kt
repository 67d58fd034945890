/*
 * Shows the integer under "sample_int_key1", default 15, as a duration.
 */
package com.fenletix.logbook.feature.settings.ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Info
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.fenletix.android.preferences.Preferences
import com.fenletix.android.ui.compose.main.ScreenContext
import com.fenletix.logbook.feature.settings.api.MutableStatesStore
import com.fenletix.logbook.feature.settings.api.PreferenceNumberView

@Composable
fun PreferencesViewLambda6(context: ScreenContext, it: MutableStatesStore) {
    // The range is 14..900 since 15 * 60 = 900, and remember keeps one formatter lambda across
    // recompositions. It prints "--:--" only for 14, the single in-range value below 15, so 15
    // shows "00:15", 125 shows "02:05" and 900 shows "15:00".
    PreferenceNumberView(
        vector = Icons.Rounded.Info,
        title = "Some duration",
        description = "Value: %s",
        preference = Preferences("sample_int_key1", 15),
        range = 14..15 * 60,
        formatter = remember { { secondsOfDay -> if (secondsOfDay < 15) "--:--" else "%02d:%02d".format(secondsOfDay / 60, secondsOfDay.mod(60)) } }
    )
}
