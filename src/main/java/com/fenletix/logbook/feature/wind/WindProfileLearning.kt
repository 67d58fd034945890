/*
 * Holds the wind profile learning flag as a boolean preference keyed windProfileLearning.
 */
package com.fenletix.logbook.feature.wind

import com.fenletix.android.preferences.BooleanPreferences

object WindProfileLearning : BooleanPreferences("windProfileLearning", true)
