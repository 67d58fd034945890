/*
 * Allowed light combinations as strings of Light keys, matched in any order; OFF is empty and is
 * the parse fallback.
 */
package com.fenletix.logbook.feature.trips.enums

import com.fenletix.logbook.feature.trips.R

enum class LightCombination(val value: String, val nameId: Int) {
    OFF("", R.string.off),
    ANCHOR("A", R.string.lights_anchor),
    NAVIGATION("N", R.string.lights_navigation),
    NAVIGATION_ENGINE("EN", R.string.lights_navigation_engine);

    override fun toString() = value
}
