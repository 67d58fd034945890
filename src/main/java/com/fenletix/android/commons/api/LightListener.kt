/*
 * Receives illuminance in lux and accuracy changes of the reporting Sensor.
 */
package com.fenletix.android.commons.api

import android.hardware.Sensor

interface LightListener {
	fun onLightChanged(lux: Double)
	fun onAccuracyChanged(sensor: Sensor, accuracy: Int)
}
