/*
 * Formats a speed fixed at construction as plain text using the given Context through formatSpeed;
 * the string argument is ignored.
 */
package com.fenletix.logbook.fragments

import android.content.Context

import com.fenletix.android.commons.model.enums.Decoration
import com.fenletix.logbook.support.formatSpeed

internal class SpeedTextFormatter(private val speed: Double)
	: ((Context, String) -> String) {

	override fun invoke(context: Context, it: String)
			= speed.formatSpeed(context, Decoration.PLAIN)
}
