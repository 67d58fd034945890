/*
 * Delivers one stored speed reading and its source to a speed listener, always tagged with the
 * POSITIONING reference.
 */
package com.fenletix.android.sensors.nmea

import com.fenletix.android.sensors.api.Reference
import com.fenletix.android.sensors.api.SpeedListener
import com.fenletix.android.sensors.data.DataSource

internal class SpeedPositioningTrigger(
    private val value: Double,
    private val source: DataSource
) : suspend ((SpeedListener) -> Unit) {
    override suspend fun invoke(listener: SpeedListener) {
        // The reference is fixed by this class rather than passed in.
        listener.onSpeedChanged(value, Reference.POSITIONING, source)
    }
}
