/*
 * Defines an Int preference stored under tilesPagerIndex that defaults to 0.
 */
package com.fenletix.logbook.feature.tiles

import com.fenletix.android.preferences.Preferences

internal object TilesPreferences {
	object PagerIndex : Preferences<Int>(
		key = "tilesPagerIndex",
		defaultValue = 0
	)
}
