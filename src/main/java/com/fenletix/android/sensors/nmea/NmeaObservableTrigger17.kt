/*
 * Converts a numeric array to a location and reports it to a location listener, with optional
 * accuracies read from the same array.
 */
package com.fenletix.android.sensors.nmea

import com.fenletix.android.sensors.api.LocationListener
import com.fenletix.android.sensors.toLocation
import kotlin.collections.getOrNull

private class NmeaObservableTrigger17(private val values: DoubleArray) : suspend (LocationListener) -> Unit {
    override suspend fun invoke(listener: LocationListener) {
        values.toLocation()?.let { (location, altitude, time) ->
            val horizontalAccuracy: Double? = values
                .getOrNull(4)
                ?.takeIf { v -> !v.isInfinite() && !v.isNaN() }
            val verticalAccuracy: Double? = values.getOrNull(5)
                ?.takeIf { v -> !v.isInfinite() && !v.isNaN() }
            listener.onLocationChanged(
                location,
                time ?: 0L,
                altitude,
                horizontalAccuracy,
                verticalAccuracy
            )
        }
    }
}
