/*
 * Stores a speed and its source, then reports both to each SpeedListener with the reference fixed
 * to WATER.
 */
package com.fenletix.logbook.services

import com.fenletix.android.commons.api.DataSource
import com.fenletix.android.commons.api.Reference
import com.fenletix.android.commons.api.SpeedListener

/**
 * Helper class to invoke [SpeedListener]s with water reference
 */
class SpeedWaterAction(private val speed: Double, private val source: DataSource) : ((SpeedListener) -> Unit) {
	/**
	 * The stored speed is passed through unchanged, with no unit conversion here.
	 */
	override fun invoke(it: SpeedListener) = it.onSpeedChanged(speed, Reference.WATER, source)
}
