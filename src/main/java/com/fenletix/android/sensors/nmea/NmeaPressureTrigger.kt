/*
 * Holds one pressure reading and its data source, and replays them unchanged to whichever pressure
 * listener it is invoked with.
 */
package com.fenletix.android.sensors.nmea

import com.fenletix.android.sensors.api.PressureListener
import com.fenletix.android.sensors.data.DataSource

internal class NmeaPressureTrigger(private val value: Double, private val source: DataSource) {
    suspend operator fun invoke(listener: PressureListener) {
        listener.onPressureChanged(value, source)
    }
}
