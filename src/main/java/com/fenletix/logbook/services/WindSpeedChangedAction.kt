package com.fenletix.logbook.services

import com.fenletix.android.commons.api.DataSource
import com.fenletix.android.commons.api.Wind
import com.fenletix.android.commons.api.WindListener

/**
 * Helper class to invoke [WindListener]s with an apparent wind speed
 */
class WindSpeedChangedAction(private val speed: Double, private val source: DataSource) : ((WindListener) -> Unit) {
	/**
	 * Always reports the speed as apparent wind, whatever the source; true wind speed needs
	 * another action.
	 */
	override fun invoke(it: WindListener) = it.onWindSpeedChanged(speed, Wind.APPARENT, source)
}
