/*
 * Notified when the NMEA connection becomes connected or disconnected.
 */
package com.fenletix.android.sensors.api

interface NmeaConnectionListener {
	suspend fun onNmeaConnectionStateChanged(isConnected: Boolean)
}
