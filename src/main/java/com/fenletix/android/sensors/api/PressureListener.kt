/*
 * Receives pressure readings tagged with their data source; accuracy changes go to the
 * HardwareSensor default.
 */
package com.fenletix.android.sensors.api

import android.hardware.Sensor

import com.fenletix.android.sensors.data.DataSource

interface PressureListener : HardwareSensor {

	suspend fun onPressureChanged(pressure: Double, dataSource: DataSource)

	override suspend fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {
		super<HardwareSensor>.onAccuracyChanged(sensor, accuracy)
	}
}
