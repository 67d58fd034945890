package com.fenletix.logbook.services

import com.fenletix.android.commons.api.NmeaConnectionListener

/**
 * Helper object for [NmeaService.run] to notify [NmeaConnectionListener]s about a disconnection
 */
object DisconnectedAction : ((NmeaConnectionListener) -> Unit) {
	/**
	 * Stateless singleton, so one instance serves every listener notified of a disconnection.
	 */
	override fun invoke(it: NmeaConnectionListener) {
		it.onNmeaDisconnected()
	}
}
