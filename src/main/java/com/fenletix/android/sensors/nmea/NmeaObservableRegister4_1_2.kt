/*
 * Passes one fixed sensor reading, with its values and data source, to a sensor listener each time
 * it is invoked.
 */
package com.fenletix.android.sensors.nmea

import com.fenletix.android.sensors.api.SensorListener
import com.fenletix.android.sensors.data.DataSource
import com.fenletix.android.sensors.data.Sensor

internal class NmeaObservableRegister4_1_2(
        private val sensor: Sensor,
        private val values: DoubleArray,
        private val source: DataSource
) {
    suspend operator fun invoke(listener: SensorListener) {
        listener.onSensorChanged(sensor, values, source)
    }
}
