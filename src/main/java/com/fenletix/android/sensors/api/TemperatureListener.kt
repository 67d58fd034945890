/*
 * Receives temperature readings, each tagged with an air or water reference and a data source;
 * accuracy changes go to the HardwareSensor default.
 */
package com.fenletix.android.sensors.api

import android.hardware.Sensor

import com.fenletix.android.sensors.data.DataSource

interface TemperatureListener : HardwareSensor {

	suspend fun onTemperatureChanged(temperature: Double, reference: TemperatureReference, dataSource: DataSource)

	override suspend fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {
		super<HardwareSensor>.onAccuracyChanged(sensor, accuracy)
	}
}
