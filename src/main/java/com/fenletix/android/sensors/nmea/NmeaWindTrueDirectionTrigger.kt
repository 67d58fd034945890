package com.fenletix.android.sensors.nmea

import com.fenletix.android.sensors.api.Heading
import com.fenletix.android.sensors.api.Wind
import com.fenletix.android.sensors.api.WindListener
import com.fenletix.android.sensors.data.DataSource

internal class NmeaWindTrueDirectionTrigger(private val f: Double, private val s: DataSource) {
    suspend operator fun invoke(listener: WindListener) {
        // Direction is referenced to true heading, yet the wind is still tagged apparent rather
        // than true.
        listener.onWindDirectionChanged(f, Heading.TRUE, Wind.APPARENT, s)
    }
}
