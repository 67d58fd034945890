/*
 * Groups preference keys with their defaults: the location format defaults to degrees-minutes, and
 * the minimal GPS accuracy to 25.
 */
package com.fenletix.android.sensors.data

import com.fenletix.android.preferences.Preferences

object SensorPreferences {
	object LocationFormat : Preferences<CoordinatesFormat>("locationFormat", CoordinatesFormat.DEG_MIN)
	object GpsMinimalAccuracy : Preferences<Int>("minAccuracy", 25)

}
