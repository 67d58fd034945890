/*
 * Adapts NmeaService.processNmeaMessage to a suspend function of message text and source,
 * forwarding each call unchanged.
 */
package com.fenletix.android.sensors

import com.fenletix.android.sensors.data.DataSource

private class ProcessNmeaMessageFunction(private val receiver: NmeaService) : suspend (String, DataSource) -> Unit {
	override suspend fun invoke(nmea: String, source: DataSource) {
		receiver.processNmeaMessage(nmea, source)
	}
}
