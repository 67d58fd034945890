package com.fenletix.logbook.services

/**
 * Helper class to run the RPM action on a [RpmListener]
 */
class RpmTrigger(
		private val listener: Any,
		private val service: NmeaService,
		private val action: (Any) -> Unit) : Runnable {
	/**
	 * Runs the action on the listener exactly as given, without checks.
	 */
	override fun run() {
		action.invoke(listener)
	}
}
