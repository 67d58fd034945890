/*
 * Passes only sensor readings whose values array holds at least one element.
 */
package com.fenletix.android.sensors

import com.fenletix.android.sensors.data.SensorData

import io.reactivex.rxjava3.functions.Predicate

private object HasValuesPredicate : Predicate<SensorData> {
	override fun test(it: SensorData) = it.values.isNotEmpty()
}
