package com.fenletix.logbook.services

/**
 * Helper class to run the speed action on a [SpeedListener] with positioning reference
 */
class SpeedPositioningTrigger(
		private val listener: Any,
		private val service: NmeaService,
		private val action: (Any) -> Unit) : Runnable {
	/**
	 * Runs the action on the stored listener as given, with no type check.
	 */
	override fun run() {
		action.invoke(listener)
	}
}
