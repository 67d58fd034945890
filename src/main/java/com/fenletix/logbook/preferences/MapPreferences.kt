/*
 * Holds the saved map position and view angles, three Boolean lock flags that start false, and a
 * Long delay for nearby vessels.
 */
package com.fenletix.logbook.preferences

import com.fenletix.android.commons.preferences.Preferences
import com.fenletix.logbook.R

object MapPreferences {

	/**
	 * A NaN default is unequal to every value, itself included, so callers must detect it with
	 * isNaN() rather than ==.
	 */
	object Latitude : Preferences<Double>(Double::class, R.string.preferences_map_lat_key, Double.NaN)

	object Longitude : Preferences<Double>(Double::class, R.string.preferences_map_lng_key, Double.NaN)

	object LocationLocked : Preferences<Boolean>(Boolean::class, R.string.preferences_map_lock_location, false)

	object BearingLocked : Preferences<Boolean>(Boolean::class, R.string.preferences_map_lock_bearing, false)

	/**
	 * The Float.NaN defaults for Bearing, Tilt and Zoom follow the same isNaN rule as the
	 * coordinates.
	 */
	object Bearing : Preferences<Float>(Float::class, R.string.preferences_map_bearing_key, Float.NaN)

	object TiltLocked : Preferences<Boolean>(Boolean::class, R.string.preferences_map_lock_tilt, false)

	object Tilt : Preferences<Float>(Float::class, R.string.preferences_map_tilt_key, Float.NaN)

	object Zoom : Preferences<Float>(Float::class, R.string.preferences_map_zoom_key, Float.NaN)

	object NearbyVesselsDelay : Preferences<Long>(Long::class, R.string.preferences_nearby_vessels_delay, 60_000L)
}
