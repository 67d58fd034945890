/*
 * Delivers one stored wind speed and its source to a wind listener, always marked with Wind.TRUE.
 */
package com.fenletix.android.sensors.nmea

import com.fenletix.android.sensors.api.Wind
import com.fenletix.android.sensors.api.WindListener
import com.fenletix.android.sensors.data.DataSource

/**
 * Instances can be passed anywhere a suspend (WindListener) -> Unit is expected.
 */
internal class WindSpeedTrigger(
    private val value: Double,
    private val source: DataSource
) : suspend ((WindListener) -> Unit) {
    override suspend fun invoke(listener: WindListener) {
        listener.onWindSpeedChanged(value, Wind.TRUE, source)
    }
}
