/*
 * Transport choices for the NMEA connection; TCP is the stored default.
 */
package com.fenletix.android.sensors

enum class NmeaProtocol {
	TCP,
	UDP
}
