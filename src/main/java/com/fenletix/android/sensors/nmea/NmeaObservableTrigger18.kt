/*
 * Holds a value and its data source and, when invoked with a log listener, reports both as the
 * trip log.
 */
package com.fenletix.android.sensors.nmea

import com.fenletix.android.sensors.api.LogListener
import com.fenletix.android.sensors.data.DataSource

private class NmeaObservableTrigger18(private val value: Double, private val source: DataSource) : suspend (LogListener) -> Unit {
    override suspend fun invoke(listener: LogListener) {
        listener.onTripLogChanged(
            value,
            source
        )
    }
}
