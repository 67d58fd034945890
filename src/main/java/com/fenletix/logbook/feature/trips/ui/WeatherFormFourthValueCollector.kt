package com.fenletix.logbook.feature.trips.ui

import com.fenletix.android.sensors.data.SensorData

import kotlinx.coroutines.flow.FlowCollector

/** Forwards the first sensor value, or null when there is none. */
internal class WeatherFormFourthValueCollector<T>(
    private val collector: FlowCollector<Double?>
) : FlowCollector<SensorData?> {

    /**
     * A null reading, a null value list or an empty list all forward null, so downstream sees "no
     * value" rather than an error.
     */
    override suspend fun emit(value: SensorData?) = collector.emit(value?.values?.firstOrNull())
}
