package com.fenletix.logbook.services

/**
 * Helper class to run the heading action on a [HeadingListener] with true heading and water reference
 */
class TrueHeadingWaterTrigger(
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
