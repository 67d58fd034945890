/*
 * The non-suspending counterpart of ListenerContributor forwards sensor, values and source
 * unchanged to NmeaService.contribute.
 */
package com.fenletix.android.sensors

import com.fenletix.android.sensors.data.DataSource
import com.fenletix.android.sensors.data.Sensor

private class SentenceContributor(private val receiver: NmeaService) : (Sensor, DoubleArray, DataSource) -> Unit {
	override fun invoke(sensor: Sensor, values: DoubleArray, source: DataSource) {
		receiver.contribute(sensor, values, source)
	}
}
