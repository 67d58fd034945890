/*
 * Defines the largeDataWithoutWifi boolean setting, false by default.
 */
package com.fenletix.android.network

import com.fenletix.android.preferences.BooleanPreferences

object NetworkPreference {
	object LargeDataWithoutWifi : BooleanPreferences("largeDataWithoutWifi", defaultValue = false)
}
