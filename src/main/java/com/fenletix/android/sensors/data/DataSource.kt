/*
 * Lists four kinds of data source for a value.
 */
package com.fenletix.android.sensors.data

enum class DataSource {
	NMEA, SENSOR, PLUGIN, CALCULATED
}
