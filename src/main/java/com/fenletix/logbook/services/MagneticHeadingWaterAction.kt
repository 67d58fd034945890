package com.fenletix.logbook.services

import com.fenletix.android.commons.api.DataSource
import com.fenletix.android.commons.api.Heading
import com.fenletix.android.commons.api.HeadingListener
import com.fenletix.android.commons.api.Reference

/**
 * Helper class to invoke [HeadingListener]s with magnetic heading and water reference
 */
class MagneticHeadingWaterAction(private val heading: Double, private val source: DataSource) : ((HeadingListener) -> Unit) {
	/**
	 * The heading kind is fixed to magnetic and the reference to water, whatever the source
	 * reports.
	 */
	override fun invoke(it: HeadingListener) = it.onHeadingChanged(heading, Heading.MAGNETIC, Reference.WATER, source)
}
