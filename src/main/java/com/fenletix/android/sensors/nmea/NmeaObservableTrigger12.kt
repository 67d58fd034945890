/*
 * Holds one heading value with its data source and, each time it is invoked on a heading listener,
 * reports that value as a true heading with the water reference.
 */
package com.fenletix.android.sensors.nmea

import com.fenletix.android.sensors.api.Heading
import com.fenletix.android.sensors.api.HeadingListener
import com.fenletix.android.sensors.api.Reference
import com.fenletix.android.sensors.data.DataSource

private class NmeaObservableTrigger12(private val value: Double, private val source: DataSource) : suspend (HeadingListener) -> Unit {
    override suspend fun invoke(listener: HeadingListener) {
        listener.onHeadingChanged(
            value,
            Heading.TRUE,
            Reference.WATER,
            source
        )
    }
}
