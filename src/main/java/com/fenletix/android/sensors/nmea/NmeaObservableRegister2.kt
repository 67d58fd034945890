/*
 * Reduces a batch of sensor readings to a per-sensor selection, as an RxJava function. Readings
 * are grouped by sensor and each group is narrowed by the select mode. The groups are then
 * flattened back in the order each sensor was first seen.
 */
package com.fenletix.android.sensors.nmea

import com.fenletix.android.sensors.NmeaService.Select
import com.fenletix.android.sensors.NmeaService.Select.ALL
import com.fenletix.android.sensors.NmeaService.Select.LATEST
import com.fenletix.android.sensors.NmeaService.Select.SENSOR_PRIORITY
import com.fenletix.android.sensors.data.SensorData
import com.fenletix.android.sensors.priority

import io.reactivex.rxjava3.functions.Function

internal class NmeaObservableRegister2(
        private val select: Select,
        private val observable: NmeaObservable
) : Function<List<SensorData>, List<SensorData>> {
    override fun apply(t: List<SensorData>): List<SensorData> =
            t
                    .groupBy { it.sensor }
                    .mapValues { (_, group) ->
                        when(select) {
                            // Keeps the reading with the lowest priority value, computed with the
                            // observable's true-wind flag; on a tie the first one wins.
                            SENSOR_PRIORITY -> listOfNotNull(group.minByOrNull { it.priority(observable.ignoreNmeaTrueWind) })
                            // Keeps the reading with the newest timestamp.
                            LATEST -> listOfNotNull(group.maxByOrNull { it.timestamp })
                            ALL -> group
                        }
                    }
                    .values
                    .flatten()
}
