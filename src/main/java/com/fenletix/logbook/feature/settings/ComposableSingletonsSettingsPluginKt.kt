/*
 * Defines the settings plugin's composable bodies as vals in one object, so each lambda is built
 * once and then reused. Two of them are screen bodies that take a ScreenContext and a
 * NavBackStackEntry: the preferences list and the about view. The other four are preference rows
 * that take a ScreenContext and a MutableStatesStore. The app-name row and the expert-mode switch
 * both get their expert-mode state from rememberExpertModeEnabledState on the store they are
 * given, and both write to that state.
 */
package com.fenletix.logbook.feature.settings

import android.widget.Toast
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.Style
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavBackStackEntry
import com.fenletix.android.preferences.CommonPreferences
import com.fenletix.android.support.getApplicationVersionName
import com.fenletix.android.ui.compose.UiPreferences
import com.fenletix.android.ui.compose.main.ScreenContext
import com.fenletix.android.ui.compose.theme.Theme
import com.fenletix.logbook.feature.settings.R
import com.fenletix.logbook.feature.settings.api.MutableStatesStore
import com.fenletix.logbook.feature.settings.api.PreferenceItemView
import com.fenletix.logbook.feature.settings.api.PreferenceOptionsView
import com.fenletix.logbook.feature.settings.api.PreferenceSwitchView
import com.fenletix.logbook.feature.settings.api.rememberExpertModeEnabledState
import com.fenletix.logbook.feature.settings.ui.AboutReference
import com.fenletix.logbook.feature.settings.ui.AboutView
import com.fenletix.logbook.feature.settings.ui.PreferencesView

/**
 * The screen and preference composables of the settings plugin, each created once.
 */
object `ComposableSingletons$SettingsPluginKt` {
    /**
     * Screen body for the preferences list. It ignores the back-stack entry and calls
     * PreferencesView as an extension on the ScreenContext.
     */
    internal val lambda_1: @Composable (ScreenContext, NavBackStackEntry) -> Unit =
        { screenContext: ScreenContext, _: NavBackStackEntry ->
            screenContext.PreferencesView()
        }

    /**
     * Screen body for the about page, which uses neither argument.
     */
    internal val lambda_2: @Composable (ScreenContext, NavBackStackEntry) -> Unit =
        { _: ScreenContext, _: NavBackStackEntry -> AboutView() }

    /**
     * Theme row that passes the themes string array, every Theme entry and
     * UiPreferences.SelectedTheme together to PreferenceOptionsView.
     */
    internal val lambda_3: @Composable (ScreenContext, MutableStatesStore) -> Unit =
        { _: ScreenContext, _: MutableStatesStore ->
            PreferenceOptionsView(
                vector = Icons.Default.Style,
                title = stringResource(id = R.string.preferences_theme_title),
                description = stringResource(id = R.string.preferences_theme_summary),
                stringArrayRes = R.array.themes,
                options = Theme.entries,
                preference = UiPreferences.SelectedTheme,
            )
        }

    /**
     * The click handler is remembered with screenContext as its key, so recompositions reuse one
     * lambda until the context changes. A click navigates to AboutReference.
     */
    internal val lambda_4: @Composable (ScreenContext, MutableStatesStore) -> Unit =
        { screenContext: ScreenContext, _: MutableStatesStore ->
            PreferenceItemView(
                vector = Icons.Default.Info,
                title = stringResource(id = R.string.about_title),
                description = stringResource(id = R.string.preferences_about_summary),
                onClick = remember(screenContext) { { screenContext.navController.navigate(AboutReference) } }
            )
        }

    /**
     * clickCount and lastClickedAt are remembered local state, so they start again at zero
     * whenever the row re-enters composition. Because lastClickedAt starts at 0, the first tap
     * always exceeds the 500 ms window, and the count becomes 1.
     */
    internal val lambda_5: @Composable (ScreenContext, MutableStatesStore) -> Unit =
        { _: ScreenContext, mutableStatesStore: MutableStatesStore ->
            val context = LocalContext.current
            var clickCount by remember { mutableIntStateOf(0) }
            var lastClickedAt by remember { mutableLongStateOf(0) }
            val expertModeEnabledState =
                mutableStatesStore.rememberExpertModeEnabledState(context = context)
            PreferenceItemView(
                title = stringResource(id = R.string.app_name),
                description = stringResource(
                    id = R.string.preferences_info_summary,
                    context.getApplicationVersionName()
                ),
                onClick = remember(context, expertModeEnabledState) {
                    {
                        // Taps more than 500 ms apart restart the count; 20 quick taps unlock expert mode
                        val now = System.currentTimeMillis()
                        // The gap is measured from the previous tap, not the first one. For taps
                        // at 1000, 1400 and 1800 ms the count goes 1, 2, 3; a tap at 2400 ms is
                        // 600 ms after the last, so the count falls to 0 and then rises to 1.
                        if (now > lastClickedAt + 500) clickCount = 0
                        clickCount += 1
                        lastClickedAt = now
                        // The count is not reset here, so each further quick tap after the
                        // twentieth also meets this check. Each such tap repeats the write, the
                        // state update and the toast until a pause longer than 500 ms.
                        if (clickCount >= 20) {
                            // The stored preference is written first, and then the shared
                            // in-memory state is set so that readers of that state recompose.
                            CommonPreferences.ExpertMode.set(context, true)
                            expertModeEnabledState.value = true
                            Toast.makeText(context, R.string.preferences_expert_mode_unlocked, Toast.LENGTH_SHORT)
                                .show()
                        }
                    }
                },
            )
        }

    /**
     * Expert-mode switch row. The onChange lambda only copies the new value into the store's state
     * and does not write CommonPreferences.ExpertMode itself.
     */
    internal val lambda_6: @Composable (ScreenContext, MutableStatesStore) -> Unit =
        { _: ScreenContext, mutableStatesStore: MutableStatesStore ->
            val context = LocalContext.current
            val expertModeEnabledState =
                mutableStatesStore.rememberExpertModeEnabledState(context = context)
            PreferenceSwitchView(
                title = stringResource(id = R.string.preferences_expert_mode_title),
                descriptionTrue = stringResource(id = R.string.preferences_expert_mode_summary),
                preference = CommonPreferences.ExpertMode,
                onChange = remember(expertModeEnabledState) { { expertModeEnabledState.value = it } }
            )
        }
}
