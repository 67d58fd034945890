package com.fenletix.logbook.feature.settings.api

import android.content.Context
import com.fenletix.android.preferences.Preferences

/**
 * Persists the given [value] as a [Float] preference.
 */
internal fun saveSliderPreferenceFloat(preference: Preferences<Float>, context: Context, value: Float) =
    preference.set(context, value)
