/*
 * Tags each reading as coming from a device sensor or from NMEA input.
 */
package com.fenletix.android.commons.api

enum class DataSource {
	SENSOR,
	NMEA
}
