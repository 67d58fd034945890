/*
 * Forwards each (id, connected) call unchanged to NmeaService.markAsConnected on the held service.
 */
package com.fenletix.android.sensors

private class MarkAsConnectedFunction3(private val receiver: NmeaService) : (String, Boolean) -> Unit {
	override fun invoke(id: String, connected: Boolean) {
		receiver.markAsConnected(id, connected)
	}
}
