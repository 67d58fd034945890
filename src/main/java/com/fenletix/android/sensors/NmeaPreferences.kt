/*
 * Declares the stored NMEA settings, each with its preference key and default: disabled, TCP
 * protocol, and NMEA true wind not ignored.
 */
package com.fenletix.android.sensors

import com.fenletix.android.preferences.BooleanPreferences
import com.fenletix.android.preferences.Preferences

internal object NmeaPreferences {
	object Enabled : BooleanPreferences("nmeaServerEnabled", false)
	object Server : Preferences<String>("nmeaServer", "")
	object Protocol : Preferences<NmeaProtocol>("nmeaProtocol", NmeaProtocol.TCP)
	object IgnoreNmeaTrueWind : BooleanPreferences("nmeaIgnoreTrueWind", false)
}
