package com.fenletix.android.commons

object RuntimeConfig {
	/**
	 * Global mutable switch; notTesting is always its negation.
	 */
	var testing: Boolean = false
	val notTesting get() = !testing

	/** App-wide switch for the NMEA service's connection. */
	var nmeaServiceEnabled: Boolean = true
}
