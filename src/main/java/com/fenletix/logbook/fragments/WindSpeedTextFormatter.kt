/*
 * Formats a wind speed fixed at construction as plain text through formatSpeed; the string
 * argument is not used.
 */
package com.fenletix.logbook.fragments

import android.content.Context

import com.fenletix.android.commons.model.enums.Decoration
import com.fenletix.logbook.support.formatSpeed

internal class WindSpeedTextFormatter(private val speed: Double)
	: ((Context, String) -> String) {

	override fun invoke(context: Context, it: String)
			= speed.formatSpeed(context, Decoration.PLAIN)
}
