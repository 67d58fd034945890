/*
 * Turns a set of lights into a comma-joined label, using the off text when the label is blank, and
 * picks one icon for the set.
 */
package com.fenletix.logbook.feature.trips.support

import android.content.Context
import com.fenletix.logbook.feature.trips.R
import com.fenletix.logbook.feature.trips.enums.Light

fun Iterable<Light>.format(context: Context) =
	joinToString(", ") { context.getString(it.nameId) }.takeIf { !it.isNullOrBlank() }
	?: context.getString(R.string.off)

fun Iterable<Light>.icon() =
	when {
		// Order matters: navigation with engine wins over navigation alone, which wins over
		// anchor, so navigation plus anchor shows the navigation icon.
		this.contains(Light.NAVIGATION) && this.contains(Light.ENGINE) -> R.drawable.ic_lights_navigation_engine
		this.contains(Light.NAVIGATION) -> R.drawable.ic_lights_navigation
		this.contains(Light.ANCHOR) -> R.drawable.ic_lights_anchor
		else -> R.drawable.ic_lights_off
	}
