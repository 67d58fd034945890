/*
 * Turns a keyed map of sensor readings into its collection of values, dropping the keys.
 */
package com.fenletix.android.sensors

import com.fenletix.android.sensors.data.SensorData

import io.reactivex.rxjava3.functions.Function

private object MapValuesCollector : Function<Map<String, SensorData>, Collection<SensorData>> {
	override fun apply(it: Map<String, SensorData>) = it.values
}
