/*
 * Gates a LatLng stream, forwarding each location to the wrapped collector only while the shared
 * flag is true.
 */
package com.fenletix.logbook.feature.trips.ui

import androidx.compose.runtime.MutableState
import com.fenletix.android.sensors.data.LatLng
import kotlinx.coroutines.flow.FlowCollector

class LatLngSensorCollector(
		private val collector: FlowCollector<LatLng>,
		private val shouldUpdateSensors: MutableState<Boolean>
) : FlowCollector<LatLng> {
	override suspend fun emit(value: LatLng) {
		// The flag is read per value; locations emitted while it is false are lost.
		if (shouldUpdateSensors.value) collector.emit(value)
	}
}
