/*
 * Callback for illuminance in lux; the HardwareSensor accuracy callback may be overridden.
 */
package com.fenletix.android.sensors.api

interface LightListener : HardwareSensor {
	suspend fun onLightChanged(lux: Double)
}
