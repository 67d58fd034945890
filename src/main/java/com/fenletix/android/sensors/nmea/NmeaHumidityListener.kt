/*
 * Adapts humidity callbacks into calls to a single contribute function. Each value is tagged with
 * its Sensor code and wrapped in a one-element array, and the data source is passed through
 * unchanged. Because contribute suspends, each callback returns only after contribute has finished
 * with the value.
 */
package com.fenletix.android.sensors.nmea

import com.fenletix.android.sensors.api.HumidityListener
import com.fenletix.android.sensors.data.DataSource
import com.fenletix.android.sensors.data.Sensor

class NmeaHumidityListener(
        val contribute: suspend (Sensor, DoubleArray, dataSource: DataSource) -> Unit
) : HumidityListener {

    override suspend fun onRelativeHumidityChange(relativeHumidity: Double, dataSource: DataSource) {
        contribute(Sensor.RH, doubleArrayOf(relativeHumidity), dataSource)
    }

    override suspend fun onAbsoluteHumidityChange(absoluteHumidity: Double, dataSource: DataSource) {
        contribute(Sensor.AH, doubleArrayOf(absoluteHumidity), dataSource)
    }

    override suspend fun onDewPointChange(dewPoint: Double, dataSource: DataSource) {
        contribute(Sensor.DP, doubleArrayOf(dewPoint), dataSource)
    }
}
