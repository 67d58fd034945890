/*
 * Turns a set of active lights into a comma-separated label or a drawable, using the off state
 * when there are none.
 */
package com.fenletix.logbook.support

import android.content.Context
import com.fenletix.logbook.R
import com.fenletix.logbook.model.enums.Light

/**
 * An empty iterable joins to a blank string, which falls back to the off text.
 */
fun Iterable<Light>.format(context: Context) =
        joinToString(separator = ", ", transform = { context.getString(it.nameId) })
                .let { if (it.isBlank()) null else it }
                ?: context.getString(R.string.log_entry_item_off)

/**
 * The checks run in order, so {NAVIGATION, ANCHOR} gets the navigation icon.
 */
fun Iterable<Light>.icon() = when {
    contains(Light.NAVIGATION) && contains(Light.ENGINE) -> R.drawable.ic_lights_navigation_engine
    contains(Light.NAVIGATION) -> R.drawable.ic_lights_navigation
    contains(Light.ANCHOR) -> R.drawable.ic_lights_anchor
    else -> R.drawable.ic_lights_off
}
