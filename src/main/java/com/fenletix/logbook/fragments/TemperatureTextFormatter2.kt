/*
 * Formats a temperature fixed at construction as plain text through formatTemperature, the same
 * way TemperatureTextFormatter does; the string argument is ignored.
 */
package com.fenletix.logbook.fragments

import android.content.Context

import com.fenletix.android.commons.model.enums.Decoration
import com.fenletix.logbook.support.formatTemperature

internal class TemperatureTextFormatter2(private val temperature: Double)
	: ((Context, String) -> String) {

	override fun invoke(context: Context, it: String)
			= temperature.formatTemperature(context, Decoration.PLAIN)
}
