/*
 * Delivers one stored wind angle and its source to a wind listener, always marked with Wind.TRUE.
 */
package com.fenletix.android.sensors.nmea

import com.fenletix.android.sensors.api.Wind
import com.fenletix.android.sensors.api.WindListener
import com.fenletix.android.sensors.data.DataSource

internal class WindAngleTrigger(
    private val value: Double,
    private val source: DataSource
) : suspend ((WindListener) -> Unit) {
    override suspend fun invoke(listener: WindListener) {
        // The wind kind is set here, so callers cannot choose another.
        listener.onWindAngleChanged(value, Wind.TRUE, source)
    }
}
