package com.fenletix.logbook.services

import com.fenletix.android.commons.api.NmeaConnectionListener

/**
 * Helper object for [NmeaService.registerListener] to notify [NmeaConnectionListener]s about a connection
 */
object ConnectedAction : ((NmeaConnectionListener) -> Unit) {
	/**
	 * Stateless singleton, so one instance serves every listener notified of a connection.
	 */
	override fun invoke(it: NmeaConnectionListener) {
		it.onNmeaConnected()
	}
}
