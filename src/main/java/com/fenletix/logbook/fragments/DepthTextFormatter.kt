/*
 * Formats a depth fixed at construction as plain small-distance text for the given Context; the
 * string argument is not used.
 */
package com.fenletix.logbook.fragments

import android.content.Context

import com.fenletix.android.commons.model.enums.Decoration
import com.fenletix.logbook.support.formatSmallDistance

internal class DepthTextFormatter(private val depth: Double)
	: ((Context, String) -> String) {

	override fun invoke(context: Context, it: String)
			= depth.formatSmallDistance(context, Decoration.PLAIN)
}
