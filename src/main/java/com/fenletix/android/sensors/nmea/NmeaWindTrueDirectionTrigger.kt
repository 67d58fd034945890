/*
 * Holds one wind direction and its data source, and replays them to a wind listener with a true
 * heading reference and the apparent wind kind.
 */
package com.fenletix.android.sensors.nmea

import com.fenletix.android.sensors.api.Heading
import com.fenletix.android.sensors.api.Wind
import com.fenletix.android.sensors.api.WindListener
import com.fenletix.android.sensors.data.DataSource

internal class NmeaWindTrueDirectionTrigger(private val value: Double, private val source: DataSource) {
    suspend operator fun invoke(listener: WindListener) {
        listener.onWindDirectionChanged(value, Heading.TRUE, Wind.APPARENT, source)
    }
}
