/*
 * Formats a speed fixed at construction as plain text through formatSpeed, the same way
 * SpeedTextFormatter and WindSpeedTextFormatter do.
 */
package com.fenletix.logbook.fragments

import android.content.Context

import com.fenletix.android.commons.model.enums.Decoration
import com.fenletix.logbook.support.formatSpeed

internal class SpeedTextFormatter2(private val speed: Double)
	: ((Context, String) -> String) {

	override fun invoke(context: Context, it: String)
			= speed.formatSpeed(context, Decoration.PLAIN)
}
