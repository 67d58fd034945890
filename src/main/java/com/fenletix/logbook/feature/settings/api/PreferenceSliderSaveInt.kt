package com.fenletix.logbook.feature.settings.api

import android.content.Context
import androidx.compose.runtime.MutableIntState
import com.fenletix.android.preferences.Preferences

/**
 * Persists the current [inputState] value as an integer [preference] value.
 */
internal fun saveNumberPreferenceInt(preference: Preferences<Int>, context: Context, inputState: MutableIntState) =
    preference.set(context, inputState.intValue)
