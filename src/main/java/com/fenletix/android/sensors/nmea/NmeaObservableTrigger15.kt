/*
 * Captures a value and its data source and, when invoked with a humidity listener, forwards both
 * through the dew point callback.
 */
package com.fenletix.android.sensors.nmea

import com.fenletix.android.sensors.api.HumidityListener
import com.fenletix.android.sensors.data.DataSource

private class NmeaObservableTrigger15(private val value: Double, private val source: DataSource) : suspend (HumidityListener) -> Unit {
    override suspend fun invoke(listener: HumidityListener) {
        listener.onDewPointChange(
            value,
            source
        )
    }
}
