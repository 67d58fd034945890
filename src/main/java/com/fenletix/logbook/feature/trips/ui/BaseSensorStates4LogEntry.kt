/*
 * Groups Compose state for one log entry: a writable flag for sensor updates and read-only,
 * nullable location, cog, sog and log values.
 */
package com.fenletix.logbook.feature.trips.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.fenletix.android.sensors.data.LatLng

data class BaseSensorStates4LogEntry(
        val shouldUpdateSensors: MutableState<Boolean>,
        val locationState: State<LatLng?>,
        val cog: State<Double?>,
        val sog: State<Double?>,
        val log: State<Double?>,
)
