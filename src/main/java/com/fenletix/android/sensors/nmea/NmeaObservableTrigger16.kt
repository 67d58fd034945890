/*
 * Converts a numeric array to a location and reports it, with altitude, time and data source, to a
 * location listener.
 */
package com.fenletix.android.sensors.nmea

import com.fenletix.android.sensors.api.LocationListener
import com.fenletix.android.sensors.data.DataSource
import com.fenletix.android.sensors.toLocation

private class NmeaObservableTrigger16(private val values: DoubleArray, private val source: DataSource) : suspend (LocationListener) -> Unit {
    override suspend fun invoke(listener: LocationListener) {
        // When conversion yields null nothing is reported, and a missing time is sent as 0.
        values.toLocation()?.let { (location, altitude, time) ->
            listener.onLocationChanged(
                location,
                time ?: 0L,
                altitude,
                source
            )
        }
    }
}
