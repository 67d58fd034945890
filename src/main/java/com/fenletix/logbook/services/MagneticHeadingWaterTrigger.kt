package com.fenletix.logbook.services

/**
 * Helper class to run the heading action on a [HeadingListener] with magnetic heading and water reference
 */
class MagneticHeadingWaterTrigger(
		private val listener: Any,
		private val service: NmeaService,
		private val action: (Any) -> Unit) : Runnable {
	/**
	 * Runs the action on the stored listener exactly as given, with no type check.
	 */
	override fun run() {
		action.invoke(listener)
	}
}
