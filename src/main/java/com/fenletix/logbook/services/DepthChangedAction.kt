/*
 * Stores one depth reading and its data source, then passes both unchanged to each DepthListener
 * it is applied to.
 */
package com.fenletix.logbook.services

import com.fenletix.android.commons.api.DataSource
import com.fenletix.android.commons.api.DepthListener

/**
 * Helper class to invoke [DepthListener]s.
 */
class DepthChangedAction(private val depth: Double, private val source: DataSource) : ((DepthListener) -> Unit) {
	override fun invoke(it: DepthListener) = it.onDepthChanged(depth, source)
}
