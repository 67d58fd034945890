package com.fenletix.logbook.feature.trips.ui

import com.fenletix.android.sensors.data.SensorData

import kotlinx.coroutines.flow.FlowCollector

/** Forwards the first sensor value truncated to an integer, or null when there is none. */
internal class WeatherFormIntValueCollector<T>(
    private val collector: FlowCollector<Int?>
) : FlowCollector<SensorData?> {

    /**
     * toInt() truncates toward zero, so 3.9 becomes 3 and -3.9 becomes -3; a missing or empty
     * reading forwards null.
     */
    override suspend fun emit(value: SensorData?) = collector.emit(value?.values?.firstOrNull()?.toInt())
}
