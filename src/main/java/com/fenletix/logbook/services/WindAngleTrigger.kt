package com.fenletix.logbook.services

/**
 * Helper class to run the wind angle action on a [WindListener]
 */
class WindAngleTrigger(
		private val listener: Any,
		private val service: NmeaService,
		private val action: (Any) -> Unit) : Runnable {
	/**
	 * Runs the action on the listener exactly as given, with no type check.
	 */
	override fun run() {
		action.invoke(listener)
	}
}
