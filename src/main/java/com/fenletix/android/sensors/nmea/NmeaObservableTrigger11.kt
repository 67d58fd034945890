/*
 * Wraps one heading value and its data source so that, when invoked with a heading listener, it
 * reports the value as a magnetic heading referenced to positioning.
 */
package com.fenletix.android.sensors.nmea

import com.fenletix.android.sensors.api.Heading
import com.fenletix.android.sensors.api.HeadingListener
import com.fenletix.android.sensors.api.Reference
import com.fenletix.android.sensors.data.DataSource

private class NmeaObservableTrigger11(private val value: Double, private val source: DataSource) : suspend (HeadingListener) -> Unit {
    override suspend fun invoke(listener: HeadingListener) {
        listener.onHeadingChanged(
            value,
            Heading.MAGNETIC,
            Reference.POSITIONING,
            source
        )
    }
}
