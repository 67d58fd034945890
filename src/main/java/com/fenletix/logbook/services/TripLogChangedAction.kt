package com.fenletix.logbook.services

import com.fenletix.android.commons.api.DataSource
import com.fenletix.android.commons.api.LogListener

/**
 * Helper class to invoke [LogListener]s with the trip log
 */
class TripLogChangedAction(private val log: Double, private val source: DataSource) : ((LogListener) -> Unit) {
	/**
	 * Passes only the trip log; the total log is not reported by this action.
	 */
	override fun invoke(it: LogListener) = it.onTripLogChanged(log, source)
}
