/*
 * Notified when the NMEA connection is established and again when it drops.
 */
package com.fenletix.android.commons.api

interface NmeaConnectionListener {
	fun onNmeaConnected()
	fun onNmeaDisconnected()
}
