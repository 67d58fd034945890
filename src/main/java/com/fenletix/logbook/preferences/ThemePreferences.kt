/*
 * Keeps the chosen Theme enum and an ambient-light Boolean, both with defaults taken from
 * resources.
 */
package com.fenletix.logbook.preferences

import com.fenletix.android.commons.preferences.Preferences
import com.fenletix.logbook.R
import com.fenletix.logbook.model.enums.Theme

object ThemePreferences {

	/**
	 * The default is given as a string resource id rather than a Theme constant.
	 */
	object Selected : Preferences<Theme>(Theme::class, R.string.preferences_theme_key, R.string.preferences_theme_default)

	object AmbientLight : Preferences<Boolean>(Boolean::class, R.string.preferences_theme_ambient_light_key,
			R.bool.preferences_theme_ambient_light_default)
}
