/*
 * Names what a temperature reading was taken from, air or water.
 */
package com.fenletix.android.sensors.api

enum class TemperatureReference {
	AIR,
	WATER
}
