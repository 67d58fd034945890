/*
 * Stores a speed and its source, then reports both to each SpeedListener with the reference fixed
 * to POSITIONING.
 */
package com.fenletix.logbook.services

import com.fenletix.android.commons.api.DataSource
import com.fenletix.android.commons.api.Reference
import com.fenletix.android.commons.api.SpeedListener

/**
 * Helper class to invoke [SpeedListener]s with positioning reference
 */
class SpeedPositioningAction(private val speed: Double, private val source: DataSource) : ((SpeedListener) -> Unit) {
	/**
	 * Only the reference differs from SpeedWaterAction, so the two can share listener code.
	 */
	override fun invoke(it: SpeedListener) = it.onSpeedChanged(speed, Reference.POSITIONING, source)
}
