/*
 * Adapts NmeaService.contribute to a suspend function of sensor, values and source, forwarding
 * each call unchanged to the held service.
 */
package com.fenletix.android.sensors

import com.fenletix.android.sensors.data.DataSource
import com.fenletix.android.sensors.data.Sensor

private class ListenerContributor(private val receiver: NmeaService) : suspend (Sensor, DoubleArray, DataSource) -> Unit {
	override suspend fun invoke(sensor: Sensor, values: DoubleArray, source: DataSource) = receiver.contribute(sensor, values, source)
}
