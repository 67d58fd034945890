/*
 * Keys a reading by sensor and source joined with a slash, in a single-entry mutable map.
 */
package com.fenletix.android.sensors

import com.fenletix.android.sensors.data.SensorData

import io.reactivex.rxjava3.functions.Function

private object SensorDataKeyMapper : Function<SensorData, Map<String, SensorData>> {
	override fun apply(it: SensorData) = mutableMapOf("${it.sensor}/${it.source}" to it)
}
