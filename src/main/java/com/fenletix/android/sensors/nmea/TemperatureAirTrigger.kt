/*
 * Delivers one stored temperature reading and its source to a temperature listener, with the AIR
 * reference fixed.
 */
package com.fenletix.android.sensors.nmea

import com.fenletix.android.sensors.api.TemperatureListener
import com.fenletix.android.sensors.api.TemperatureReference
import com.fenletix.android.sensors.data.DataSource

/**
 * Instances can be passed anywhere a suspend (TemperatureListener) -> Unit is expected.
 */
internal class TemperatureAirTrigger(
    private val value: Double,
    private val source: DataSource
) : suspend ((TemperatureListener) -> Unit) {
    override suspend fun invoke(listener: TemperatureListener) {
        listener.onTemperatureChanged(value, TemperatureReference.AIR, source)
    }
}
