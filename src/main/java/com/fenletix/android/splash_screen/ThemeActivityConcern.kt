/*
 * Keeps AppCompat's default night mode in line with the stored theme preference for one activity.
 * While the activity is resumed, a shared-preference listener watches the selected-theme key. When
 * that key changes, the listener reads the theme off the main thread, applies the matching night
 * mode and recreates the activity. Each onResume also re-reads the preference and applies it,
 * which catches changes made while paused. onPause removes the listener so it is active only
 * between resume and pause. onAttach is run by injection with the activity's lifecycle owner.
 */
package com.fenletix.android.splash_screen

import android.content.Context
import android.content.SharedPreferences
import androidx.activity.ComponentActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.LifecycleOwner
import com.fenletix.android.concerns.ActivityConcern
import com.fenletix.android.concerns.LifecycleAwareConcern
import com.fenletix.android.injection.ActivityLifecycle
import com.fenletix.android.preferences.sharedPreferences
import com.fenletix.android.ui.compose.UiPreferences
import com.fenletix.android.ui.compose.theme.Theme
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@Deprecated("Remove")
class ThemeActivityConcern @Inject constructor(
        @ApplicationContext val context: Context,
        val activity: ComponentActivity
) : ActivityConcern, LifecycleAwareConcern {

    /**
     * Kept in a field so onPause unregisters the same instance that onResume registered.
     */
    private val preferencesListener = SharedPreferences.OnSharedPreferenceChangeListener { preferences, key ->
        if (key == UiPreferences.SelectedTheme.key) {
            MainScope().launch(Dispatchers.Main) {
                // The preference is read on IO, and the result is used back on Main, where
                // setDefaultNightMode and recreate run.
                when (withContext(Dispatchers.IO) { UiPreferences.SelectedTheme.get(context) }) {
                    Theme.LIGHT -> AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
                    Theme.DARK -> AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
                    Theme.DEFAULT -> AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
                }

                // Force recreation of the current Activity to apply theme changes.
                activity.recreate()
            }
        }
    }

    @Inject
    override fun onAttach(@ActivityLifecycle lifecycleOwner: LifecycleOwner) {
        super<LifecycleAwareConcern>.onAttach(lifecycleOwner)
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        // Registered on every resume and paired with the unregister in onPause, so repeated
        // resumes don't stack listeners.
        context.sharedPreferences().registerOnSharedPreferenceChangeListener(preferencesListener)
        MainScope().launch(Dispatchers.IO) {
            val theme = UiPreferences.SelectedTheme.get(context)
            val mode = when (theme) {
                Theme.DEFAULT -> AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
                Theme.LIGHT -> AppCompatDelegate.MODE_NIGHT_NO
                Theme.DARK -> AppCompatDelegate.MODE_NIGHT_YES
            }
            withContext(Dispatchers.Main) {
                // For example, with DARK stored and MODE_NIGHT_YES already set, the comparison
                // skips the call entirely.
                val defaultNightMode = AppCompatDelegate.getDefaultNightMode()
                if (defaultNightMode != mode) AppCompatDelegate.setDefaultNightMode(mode)
            }
        }
    }

    override fun onPause(owner: LifecycleOwner) {
        // Unregistering before super.onPause mirrors the order in onResume, where registration
        // follows super.onResume.
        context.sharedPreferences().unregisterOnSharedPreferenceChangeListener(preferencesListener)
        super.onPause(owner)
    }
}
