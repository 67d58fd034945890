/*
 * Delivers one stored speed reading and its source to a speed listener, tagged with the WATER
 * reference.
 */
package com.fenletix.android.sensors.nmea

import com.fenletix.android.sensors.api.Reference
import com.fenletix.android.sensors.api.SpeedListener
import com.fenletix.android.sensors.data.DataSource

/**
 * Implements the suspend function type, so an instance can be called like a suspend lambda.
 */
internal class SpeedWaterTrigger(
    private val value: Double,
    private val source: DataSource
) : suspend ((SpeedListener) -> Unit) {
    override suspend fun invoke(listener: SpeedListener) {
        listener.onSpeedChanged(value, Reference.WATER, source)
    }
}
