/*
 * Receives air or water temperature readings tagged by DataSource, plus accuracy changes of the
 * reporting Sensor.
 */
package com.fenletix.android.commons.api

import android.hardware.Sensor

interface TemperatureListener {
	fun onTemperatureChanged(temperature: Double, reference: TemperatureReference, dataSource: DataSource)
	fun onAccuracyChanged(sensor: Sensor, accuracy: Int)
}
