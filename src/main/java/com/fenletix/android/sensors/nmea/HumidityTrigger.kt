/*
 * Delivers one stored relative humidity reading and its source to any listener passed in.
 */
package com.fenletix.android.sensors.nmea

import com.fenletix.android.sensors.api.HumidityListener
import com.fenletix.android.sensors.data.DataSource

/**
 * Implementing the suspend function type lets an instance be passed wherever a suspend
 * (HumidityListener) -> Unit is expected.
 */
internal class HumidityTrigger(
    private val value: Double,
    private val source: DataSource
) : suspend ((HumidityListener) -> Unit) {
    override suspend fun invoke(listener: HumidityListener) {
        listener.onRelativeHumidityChange(value, source)
    }
}
