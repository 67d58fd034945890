/*
 * Formats an integer rpm value fixed at construction as plain text using the given Context; the
 * string argument is not used.
 */
package com.fenletix.logbook.fragments

import android.content.Context

import com.fenletix.android.commons.model.enums.Decoration
import com.fenletix.logbook.support.formatRpm

internal class RpmTextFormatter(private val rpm: Int)
	: ((Context, String) -> String) {

	override fun invoke(context: Context, it: String)
			= rpm.formatRpm(context, Decoration.PLAIN)
}
