/*
 * Turns pressure callbacks into calls to the shared contribute callback, and tags each reading as
 * Sensor.BAR.
 */
package com.fenletix.android.sensors.nmea

import com.fenletix.android.sensors.api.PressureListener
import com.fenletix.android.sensors.data.DataSource
import com.fenletix.android.sensors.data.Sensor

class NmeaPressureListener(val contribute: suspend (Sensor, DoubleArray, DataSource) -> Unit) : PressureListener {
    override suspend fun onPressureChanged(pressure: Double, dataSource: DataSource) {
        // The single pressure value is wrapped in a one-element array to match the contribute
        // signature.
        contribute.invoke(Sensor.BAR, doubleArrayOf(pressure), dataSource)
    }
}
