/*
 * Holds one altitude reading and its data source, and replays them unchanged to any location
 * listener it is invoked with.
 */
package com.fenletix.android.sensors.nmea

import com.fenletix.android.sensors.api.LocationListener
import com.fenletix.android.sensors.data.DataSource

internal class NmeaAltitudeTrigger(private val value: Double, private val source: DataSource) {
    suspend operator fun invoke(listener: LocationListener) {
        listener.onAltitudeChanged(value, source)
    }
}
