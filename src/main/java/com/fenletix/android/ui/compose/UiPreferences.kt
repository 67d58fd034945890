/*
 * Declares UI settings as preference objects: the chosen theme, which is light by default, and a
 * screenAlwaysOn flag, which is false by default.
 */
package com.fenletix.android.ui.compose

import com.fenletix.android.preferences.BooleanPreferences
import com.fenletix.android.preferences.Preferences
import com.fenletix.android.ui.compose.theme.Theme

object UiPreferences {
    object SelectedTheme : Preferences<Theme>("theme", Theme.LIGHT)

    object ScreenAlwaysOn : BooleanPreferences("screenAlwaysOn", false)

}
