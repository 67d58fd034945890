/*
 * Formats a trip log distance fixed at construction as plain distance text using the given
 * Context; the string argument is not used.
 */
package com.fenletix.logbook.fragments

import android.content.Context

import com.fenletix.android.commons.model.enums.Decoration
import com.fenletix.logbook.support.formatDistance

internal class TripLogTextFormatter(private val log: Double)
	: ((Context, String) -> String) {

	override fun invoke(context: Context, it: String)
			= log.formatDistance(context, Decoration.PLAIN)
}
