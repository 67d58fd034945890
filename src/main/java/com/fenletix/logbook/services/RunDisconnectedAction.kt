/*
 * A stateless function object that calls onNmeaDisconnected on each NmeaConnectionListener it is
 * given.
 */
package com.fenletix.logbook.services

import com.fenletix.android.commons.api.NmeaConnectionListener

object RunDisconnectedAction : ((NmeaConnectionListener) -> Unit) {
	override fun invoke(it: NmeaConnectionListener) = it.onNmeaDisconnected()
}
