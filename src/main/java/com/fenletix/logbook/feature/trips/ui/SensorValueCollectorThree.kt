/*
 * Reduces each incoming sensor sample to its first value before emitting; missing samples or
 * values emit null.
 */
package com.fenletix.logbook.feature.trips.ui

import com.fenletix.android.sensors.data.SensorData
import kotlinx.coroutines.flow.FlowCollector

class SensorValueCollectorThree<T>(private val collector: FlowCollector<Double?>) : FlowCollector<SensorData?> {
    override suspend fun emit(value: SensorData?) = collector.emit(value?.values?.firstOrNull())
}
