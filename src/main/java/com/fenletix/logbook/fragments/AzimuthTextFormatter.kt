/*
 * Formats the azimuth of the OrientationUpdate that created it as plain degrees; it reads
 * outer.azimuth on each call, and the string argument is ignored.
 */
package com.fenletix.logbook.fragments

import android.content.Context

import com.fenletix.android.commons.model.enums.Decoration
import com.fenletix.logbook.support.formatDegrees

internal class AzimuthTextFormatter(private val outer: OrientationUpdate)
	: ((Context, String) -> String) {

	override fun invoke(context: Context, it: String)
			= outer.azimuth.formatDegrees(context, Decoration.PLAIN)
}
