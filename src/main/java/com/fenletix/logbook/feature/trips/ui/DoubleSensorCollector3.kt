/*
 * Relays each Double to the wrapped collector only while the shared flag is true.
 */
package com.fenletix.logbook.feature.trips.ui

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.FlowCollector

class DoubleSensorCollector3(
		private val collector: FlowCollector<Double>,
		private val shouldUpdateSensors: MutableState<Boolean>
) : FlowCollector<Double> {
	override suspend fun emit(value: Double) {
		// Values emitted while the flag is false are discarded, not buffered.
		if (shouldUpdateSensors.value) collector.emit(value)
	}
}
