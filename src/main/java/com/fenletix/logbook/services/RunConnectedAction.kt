/*
 * A stateless function object that calls onNmeaConnected on each NmeaConnectionListener it is
 * given.
 */
package com.fenletix.logbook.services

import com.fenletix.android.commons.api.NmeaConnectionListener

object RunConnectedAction : ((NmeaConnectionListener) -> Unit) {
	override fun invoke(it: NmeaConnectionListener) = it.onNmeaConnected()
}
