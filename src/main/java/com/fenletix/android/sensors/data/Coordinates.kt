package com.fenletix.android.sensors.data

/**
 * Internal, so it is visible only inside this module.
 */
internal enum class Coordinates {
	LATITUDE, LONGITUDE
}
