/*
 * Holds one set of engine RPM values and their source, then hands both to each RpmListener it is
 * applied to.
 */
package com.fenletix.logbook.services

import android.util.SparseIntArray
import com.fenletix.android.commons.api.DataSource
import com.fenletix.android.commons.api.RpmListener

/**
 * Helper class to invoke [RpmListener]s
 */
class RpmChangedAction(
		private val enginesRpm: SparseIntArray,
		private val source: DataSource) : ((RpmListener) -> Unit) {
	/**
	 * Every listener gets this same array instance, so any changes one makes are seen by later
	 * ones.
	 */
	override fun invoke(it: RpmListener) = it.onRpmChanged(enginesRpm, source)
}
