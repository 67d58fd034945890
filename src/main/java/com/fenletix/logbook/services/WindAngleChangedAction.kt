package com.fenletix.logbook.services

import com.fenletix.android.commons.api.DataSource
import com.fenletix.android.commons.api.Wind
import com.fenletix.android.commons.api.WindListener

/**
 * Helper class to invoke [WindListener]s with an apparent wind angle
 */
class WindAngleChangedAction(private val angle: Double, private val source: DataSource) : ((WindListener) -> Unit) {
	/**
	 * Always reports the angle as apparent wind, whatever the source; true wind angles need a
	 * different action.
	 */
	override fun invoke(it: WindListener) = it.onWindAngleChanged(angle, Wind.APPARENT, source)
}
