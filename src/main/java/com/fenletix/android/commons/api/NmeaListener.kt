/*
 * Receives each NMEA message as a String together with a Long timestamp.
 */
package com.fenletix.android.commons.api

interface NmeaListener {
	fun onNmeaMessage(message: String, timestamp: Long)
}
