/*
 * Binds the Startline type to a string-resource key in Preferences, with an all-null Startline as
 * default.
 */
package com.fenletix.logbook.feature.startingline

import com.fenletix.android.commons.preferences.Preferences
import com.fenletix.logbook.R

object StartLinePreference : Preferences<Startline>(
    Startline::class,
    R.string.preferences_startline_key,
    Startline()
)
