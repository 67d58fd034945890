/*
 * Receives readings for a data-layer Sensor as an array of doubles, tagged with their data source.
 */
package com.fenletix.android.sensors.api

import com.fenletix.android.sensors.data.DataSource
import com.fenletix.android.sensors.data.Sensor

interface SensorListener {

	suspend fun onSensorChanged(sensor: Sensor, values: DoubleArray, dataSource: DataSource)

}
