/*
 * Formats a heading fixed at construction as plain degree text.
 */
package com.fenletix.logbook.fragments

import android.content.Context

import com.fenletix.android.commons.model.enums.Decoration
import com.fenletix.android.commons.units.AngleUnit
import com.fenletix.logbook.support.formatDegrees

internal class HeadingTextFormatter2(private val heading: Double)
	: ((Context, String) -> String) {

	/**
	 * It runs the same toCircle-then-formatDegrees steps as HeadingTextFormatter, so both give the
	 * same text for equal headings.
	 */
	override fun invoke(context: Context, it: String)
			= AngleUnit.DEGREES.toCircle(heading).formatDegrees(context, Decoration.PLAIN)
}
