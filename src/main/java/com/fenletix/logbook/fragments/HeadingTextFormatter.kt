/*
 * Formats a heading fixed at construction as plain degree text.
 */
package com.fenletix.logbook.fragments

import android.content.Context

import com.fenletix.android.commons.model.enums.Decoration
import com.fenletix.android.commons.units.AngleUnit
import com.fenletix.logbook.support.formatDegrees

internal class HeadingTextFormatter(private val heading: Double)
	: ((Context, String) -> String) {

	/**
	 * The heading goes through AngleUnit.DEGREES.toCircle before formatting, unlike the wind
	 * formatters; the string argument is not read.
	 */
	override fun invoke(context: Context, it: String)
			= AngleUnit.DEGREES.toCircle(heading).formatDegrees(context, Decoration.PLAIN)
}
