/*
 * Each light has a one-letter key, which toString also returns, and a display string resource.
 */
package com.fenletix.logbook.feature.trips.enums

import com.fenletix.logbook.feature.trips.R

enum class Light(val key: String, val nameId: Int) {
    ANCHOR("A", R.string.lights_anchor), NAVIGATION("N", R.string.light_navigation),
    ENGINE("E", R.string.engine);

    override fun toString() = key
}
