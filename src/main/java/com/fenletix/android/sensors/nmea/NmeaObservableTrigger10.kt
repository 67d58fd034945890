/*
 * Reports a heading value to a heading listener, always as a true heading taken from the
 * positioning reference.
 */
package com.fenletix.android.sensors.nmea

import com.fenletix.android.sensors.api.Heading
import com.fenletix.android.sensors.api.HeadingListener
import com.fenletix.android.sensors.api.Reference
import com.fenletix.android.sensors.data.DataSource

internal class NmeaObservableTrigger10(
        private val value: Double,
        private val source: DataSource
) {
    suspend operator fun invoke(listener: HeadingListener) {
        // The heading kind and reference are fixed, and only the value and source vary.
        listener.onHeadingChanged(value, Heading.TRUE, Reference.POSITIONING, source)
    }
}
