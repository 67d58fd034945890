package com.fenletix.logbook.feature.settings

import android.widget.Toast
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.Style
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.internal.composableLambdaInstance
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
 * Each composableLambdaInstance returns a general composable lambda, and the casts narrow it to
 * the Function4 shape that the screen and preference slots take. The trailing Composer and Int are
 * the composer and change flags that Compose passes in.
 */
@Suppress("UNCHECKED_CAST")
object `ComposableSingletons$SettingsPluginKt` {
    /**
     * Each fixed key identifies its lambda's group in composition and must stay unique within this
     * object.
     */
    internal val lambda_1: Function4<ScreenContext, NavBackStackEntry, Composer, Int, Unit> = composableLambdaInstance(
        key = -1846643094,
        tracked = false,
        block = @Composable { screenContext: ScreenContext, _: NavBackStackEntry ->
            PreferencesView(screenContext = screenContext)
        }
    ) as Function4<ScreenContext, NavBackStackEntry, Composer, Int, Unit>

    internal val lambda_2: Function4<ScreenContext, NavBackStackEntry, Composer, Int, Unit> = composableLambdaInstance(
        key = 1959141217,
        tracked = false,
        block = @Composable { _: ScreenContext, _: NavBackStackEntry -> AboutView() }
    ) as Function4<ScreenContext, NavBackStackEntry, Composer, Int, Unit>

    internal val lambda_3: Function4<ScreenContext, MutableStatesStore, Composer, Int, Unit> = composableLambdaInstance(
        key = 1274772979,
        tracked = false,
        block = @Composable { _: ScreenContext, _: MutableStatesStore ->
            PreferenceOptionsView(
                preferenceIcon = Icons.Default.Style,
                preferenceTitle = stringResource(id = R.string.preferences_theme_title),
                preferenceSummary = stringResource(id = R.string.preferences_theme_summary),
                preferenceEntriesArrayRes = R.array.themes,
                preferenceValues = Theme.entries,
                preference = UiPreferences.SelectedTheme,
            )
        }
    ) as Function4<ScreenContext, MutableStatesStore, Composer, Int, Unit>

    internal val lambda_4: Function4<ScreenContext, MutableStatesStore, Composer, Int, Unit> = composableLambdaInstance(
        key = -542152534,
        tracked = false,
        block = @Composable { screenContext: ScreenContext, _: MutableStatesStore ->
            PreferenceItemView(
                preferenceIcon = Icons.Default.Info,
                preferenceTitle = stringResource(id = R.string.about_title),
                preferenceSummary = stringResource(id = R.string.preferences_about_summary),
                onClick = remember(screenContext) { { screenContext.navController.navigate(AboutReference) } }
            )
        }
    ) as Function4<ScreenContext, MutableStatesStore, Composer, Int, Unit>

    internal val lambda_5: Function4<ScreenContext, MutableStatesStore, Composer, Int, Unit> = composableLambdaInstance(
        key = 1312193003,
        tracked = false,
        block = @Composable { _: ScreenContext, mutableStatesStore: MutableStatesStore ->
            val context = LocalContext.current
            // Both counters live only in composition, so leaving the screen or recreating the
            // activity starts the tap sequence over.
            var clickCount by remember { mutableIntStateOf(0) }
            var lastClickedAt by remember { mutableLongStateOf(0) }
            val expertModeEnabledState =
                rememberExpertModeEnabledState(statesStore = mutableStatesStore, context = context)
            PreferenceItemView(
                preferenceTitle = stringResource(id = R.string.app_name),
                preferenceSummary = stringResource(
                    id = R.string.preferences_info_summary,
                    context.getApplicationVersionName()
                ),
                onClick = remember(context, expertModeEnabledState) {
                    {
                        // Taps more than 500 ms apart restart the count; 20 quick taps unlock expert mode
                        val now = System.currentTimeMillis()
                        // Any tap more than 500 ms after the previous one restarts the count, so
                        // only a quick run of taps can unlock the mode. On the first tap
                        // lastClickedAt is 0, so the count restarts and becomes 1.
                        if (now > lastClickedAt + 500) clickCount = 0
                        clickCount += 1
                        lastClickedAt = now
                        // The check is >= and the count is never reset after unlocking, so each
                        // further quick tap past the 20th sets the preference again and shows the
                        // toast again.
                        if (clickCount >= 20) {
                            CommonPreferences.ExpertMode.set(context, true)
                            // Setting the shared state as well as the stored preference lets views
                            // reading the same MutableStatesStore, such as the expert mode switch,
                            // update without reloading the preference.
                            expertModeEnabledState.value = true
                            Toast.makeText(context, R.string.preferences_expert_mode_unlocked, Toast.LENGTH_SHORT)
                                .show()
                        }
                    }
                },
            )
        }
    ) as Function4<ScreenContext, MutableStatesStore, Composer, Int, Unit>

    internal val lambda_6: Function4<ScreenContext, MutableStatesStore, Composer, Int, Unit> = composableLambdaInstance(
        key = -1128428756,
        tracked = false,
        block = @Composable { _: ScreenContext, mutableStatesStore: MutableStatesStore ->
            val context = LocalContext.current
            // This state comes from the same store as in the info item, so unlocking by taps and
            // toggling this switch both see one value.
            val expertModeEnabledState =
                rememberExpertModeEnabledState(statesStore = mutableStatesStore, context = context)
            PreferenceSwitchView(
                preferenceTitle = stringResource(id = R.string.preferences_expert_mode_title),
                preferenceSummary = stringResource(id = R.string.preferences_expert_mode_summary),
                preference = CommonPreferences.ExpertMode,
                preferenceStateCallback = remember(expertModeEnabledState) { { expertModeEnabledState.value = it } }
            )
        }
    ) as Function4<ScreenContext, MutableStatesStore, Composer, Int, Unit>
}
