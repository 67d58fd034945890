package com.fenletix.logbook.feature.trips.ui

import com.fenletix.android.sensors.data.SensorData
import kotlinx.coroutines.flow.FlowCollector

/**
 * A [FlowCollector] for mapping the sensor data into its first value
 */
private class WeatherFormMapCollector1<T>(val downstream: FlowCollector<Double?>) : FlowCollector<SensorData?> {
    /**
     * Emits null when the data is null, its values are null, or its values are empty; otherwise it
     * emits the first value.
     */
    override suspend fun emit(value: SensorData?) {
        downstream.emit(if (value != null) value.values?.firstOrNull() else null)
    }
}
