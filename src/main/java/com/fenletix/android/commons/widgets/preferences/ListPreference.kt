/*
 * Shows a list preference whose summary is used as a format template, filled in with the label of
 * the selected entry.
 */
package com.fenletix.android.commons.widgets.preferences

import android.content.Context
import android.util.AttributeSet

class ListPreference(
		context: Context,
		attrs: AttributeSet? = null) : androidx.preference.ListPreference(context, attrs) {
	override fun getSummary(): CharSequence?  = super.getSummary()?.toString()?.let { String.format(it, entry) }
}
