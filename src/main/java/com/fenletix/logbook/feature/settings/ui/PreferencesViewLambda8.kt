/*
 * Shows a second text row over "sample_string_key", the key PreferencesViewLambda7 also uses, here
 * with an empty-string default.
 */
package com.fenletix.logbook.feature.settings.ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Info
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.fenletix.android.preferences.Preferences
import com.fenletix.android.ui.compose.main.ScreenContext
import com.fenletix.logbook.feature.settings.api.MutableStatesStore
import com.fenletix.logbook.feature.settings.api.PreferenceTextView

@Composable
fun PreferencesViewLambda8(context: ScreenContext, it: MutableStatesStore) {
    // The remembered formatter stays one instance across recompositions and maps "" to "EMPTY", so
    // the default reads as "EMPTY" while "abc" passes through unchanged.
    PreferenceTextView(
        vector = Icons.Rounded.Info,
        title = "Some other string",
        description = "Value: %s",
        preference = Preferences("sample_string_key", ""),
        formatter = remember { { str -> if (str == "") "EMPTY" else str } }
    )
}
