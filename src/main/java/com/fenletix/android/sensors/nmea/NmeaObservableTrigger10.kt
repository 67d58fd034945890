package com.fenletix.android.sensors.nmea

import com.fenletix.android.sensors.api.Heading
import com.fenletix.android.sensors.api.HeadingListener
import com.fenletix.android.sensors.api.Reference
import com.fenletix.android.sensors.data.DataSource

internal class NmeaObservableTrigger10(
        private val f: Double,
        private val s: DataSource
) {
    /**
     * Always reports the value as a true heading with a positioning reference, whatever the
     * source.
     */
    suspend operator fun invoke(listener: HeadingListener) {
        listener.onHeadingChanged(f, Heading.TRUE, Reference.POSITIONING, s)
    }
}
