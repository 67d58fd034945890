/*
 * Holds one wind angle and its data source, and replays them to a wind listener, always as
 * apparent wind.
 */
package com.fenletix.android.sensors.nmea

import com.fenletix.android.sensors.api.Wind
import com.fenletix.android.sensors.api.WindListener
import com.fenletix.android.sensors.data.DataSource

internal class NmeaWindAngleTrigger(private val value: Double, private val source: DataSource) {
    suspend operator fun invoke(listener: WindListener) {
        listener.onWindAngleChanged(value, Wind.APPARENT, source)
    }
}
