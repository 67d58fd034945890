/*
 * Tells whether a temperature reading is of the air or of the water.
 */
package com.fenletix.android.commons.api

enum class TemperatureReference {
	AIR,
	WATER
}
