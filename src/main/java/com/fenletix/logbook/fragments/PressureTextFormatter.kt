/*
 * Formats a pressure value fixed at construction as plain text using the given Context; the string
 * argument is not used.
 */
package com.fenletix.logbook.fragments

import android.content.Context

import com.fenletix.android.commons.model.enums.Decoration
import com.fenletix.logbook.support.formatPressure

internal class PressureTextFormatter(private val pressure: Double)
	: ((Context, String) -> String) {

	override fun invoke(context: Context, it: String)
			= pressure.formatPressure(context, Decoration.PLAIN)
}
