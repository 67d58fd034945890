/*
 * Formats a wind direction fixed at construction as plain degrees. The raw value goes straight to
 * formatDegrees, with no toCircle step first.
 */
package com.fenletix.logbook.fragments

import android.content.Context

import com.fenletix.android.commons.model.enums.Decoration
import com.fenletix.logbook.support.formatDegrees

internal class WindDirectionTextFormatter(private val direction: Double)
	: ((Context, String) -> String) {

	override fun invoke(context: Context, it: String)
			= direction.formatDegrees(context, Decoration.PLAIN)
}
