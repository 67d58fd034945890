/*
 * Holds one wind direction and its data source, and replays them to a wind listener as an
 * apparent-wind direction with a magnetic heading reference.
 */
package com.fenletix.android.sensors.nmea

import com.fenletix.android.sensors.api.Heading
import com.fenletix.android.sensors.api.Wind
import com.fenletix.android.sensors.api.WindListener
import com.fenletix.android.sensors.data.DataSource

internal class NmeaWindMagneticDirectionTrigger(private val value: Double, private val source: DataSource) {
    suspend operator fun invoke(listener: WindListener) {
        listener.onWindDirectionChanged(value, Heading.MAGNETIC, Wind.APPARENT, source)
    }
}
