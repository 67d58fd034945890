package com.fenletix.android.sensors.data

/**
 * Private, so it is visible only inside this file.
 */
private enum class Coordinates {
	LATITUDE, LONGITUDE
}
