package com.fenletix.logbook.feature.settings.api

import android.content.Context
import com.fenletix.android.preferences.Preferences

/**
 * Persists the current slider position as an integer [preference] value.
 */
internal fun saveSliderPreferenceInt(preference: Preferences<Int>, context: Context, value: Int) =
    preference.set(context, value)
