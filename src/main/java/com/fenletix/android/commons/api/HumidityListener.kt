/*
 * Receives absolute humidity, relative humidity and dew point readings, each tagged by DataSource.
 * It is also told when the accuracy of the reporting Android Sensor changes.
 */
package com.fenletix.android.commons.api

import android.hardware.Sensor

interface HumidityListener {
	fun onAbsoluteHumidityChange(absoluteHumidity: Double, dataSource: DataSource)
	fun onRelativeHumidityChange(relativeHumidity: Double, dataSource: DataSource)
	fun onDewPointChange(dewPoint: Double, dataSource: DataSource)
	fun onAccuracyChanged(sensor: Sensor, accuracy: Int)
}
