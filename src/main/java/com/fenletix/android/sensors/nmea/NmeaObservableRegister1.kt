/*
 * Filters a batch of sensor readings down to the listed sensors, as an RxJava mapping function.
 */
package com.fenletix.android.sensors.nmea

import com.fenletix.android.sensors.data.Sensor
import com.fenletix.android.sensors.data.SensorData

import io.reactivex.rxjava3.functions.Function

internal class NmeaObservableRegister1(
        private val sensors: List<Sensor>?
) : Function<Collection<SensorData>, List<SensorData>> {
    /**
     * A null list keeps every reading, while an empty list keeps none.
     */
    override fun apply(t: Collection<SensorData>): List<SensorData> =
            t.filter { sensors == null || it.sensor in sensors }
}
