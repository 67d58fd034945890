/*
 * Passes each sample's leading value to the wrapped collector, emitting null when the sample or
 * its values are absent.
 */
package com.fenletix.logbook.feature.trips.ui

import com.fenletix.android.sensors.data.SensorData
import kotlinx.coroutines.flow.FlowCollector

class SensorValueCollectorTwo<T>(private val collector: FlowCollector<Double?>) : FlowCollector<SensorData?> {
    override suspend fun emit(value: SensorData?) = collector.emit(value?.values?.firstOrNull())
}
