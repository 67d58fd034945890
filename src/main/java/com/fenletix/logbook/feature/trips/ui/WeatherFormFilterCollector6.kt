/*
 * Forwards each value to downstream only while the shared shouldUpdateSensors state is true.
 */
package com.fenletix.logbook.feature.trips.ui

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.FlowCollector

/**
 * A [FlowCollector] for filtering the sensor data
 */
private class WeatherFormFilterCollector6<T>(val downstream: FlowCollector<T>,
                                             val shouldUpdateSensors: MutableState<Boolean>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // The flag is read for each value, so values that arrive while it is false are dropped and
        // never replayed.
        if (shouldUpdateSensors.value) downstream.emit(value)
    }
}
