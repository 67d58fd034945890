/*
 * Captures a depth value and its data source and, when invoked with a depth listener, forwards
 * both to its depth callback.
 */
package com.fenletix.android.sensors.nmea

import com.fenletix.android.sensors.api.DepthListener
import com.fenletix.android.sensors.data.DataSource

private class NmeaObservableTrigger14(private val value: Double, private val source: DataSource) : suspend (DepthListener) -> Unit {
    override suspend fun invoke(listener: DepthListener) {
        listener.onDepthChanged(
            value,
            source
        )
    }
}
