/*
 * Formats a relative humidity fixed at construction as plain percentage text using the given
 * Context; the string argument is ignored.
 */
package com.fenletix.logbook.fragments

import android.content.Context

import com.fenletix.android.commons.model.enums.Decoration
import com.fenletix.logbook.support.formatPercentage

internal class RelativeHumidityTextFormatter(private val relativeHumidity: Double)
	: ((Context, String) -> String) {

	override fun invoke(context: Context, it: String)
			= relativeHumidity.formatPercentage(context, Decoration.PLAIN)
}
