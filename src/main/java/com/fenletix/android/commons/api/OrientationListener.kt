/*
 * Receives azimuth, pitch and roll values, plus accuracy changes of the reporting Sensor.
 */
package com.fenletix.android.commons.api

import android.hardware.Sensor

interface OrientationListener {
	fun onOrientationChanged(azimuth: Double, pitch: Double, roll: Double)
	fun onAccuracyChanged(sensor: Sensor, accuracy: Int)
}
