package com.fenletix.logbook.feature.battery

import com.fenletix.android.preferences.BooleanPreferences

/** Battery save mode preference */
object BatterySaveModePreference : BooleanPreferences("batterySaveMode", false)
