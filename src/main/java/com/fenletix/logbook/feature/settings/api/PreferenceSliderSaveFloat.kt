package com.fenletix.logbook.feature.settings.api

import android.content.Context
import androidx.compose.runtime.MutableFloatState
import com.fenletix.android.preferences.Preferences

/**
 * Persists the current [inputState] value as a float [preference] value.
 */
internal fun saveNumberPreferenceFloat(
        preference: Preferences<Float>, context: Context, inputState: MutableFloatState
) = preference.set(context, inputState.floatValue)
