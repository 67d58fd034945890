/*
 * Receives pressure readings tagged by DataSource, plus accuracy changes of the reporting Sensor.
 */
package com.fenletix.android.commons.api

import android.hardware.Sensor

interface PressureListener {
	fun onPressureChanged(pressure: Double, dataSource: DataSource)
	fun onAccuracyChanged(sensor: Sensor, accuracy: Int)
}
