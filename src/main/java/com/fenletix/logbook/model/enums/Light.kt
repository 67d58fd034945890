/*
 * Pairs each of three lights with a short key, which toString returns, and a string resource.
 */
package com.fenletix.logbook.model.enums

import com.fenletix.logbook.R

enum class Light(val key: String, val nameId: Int) {
    ANCHOR("A", R.string.lights_anchor),
    NAVIGATION("N", R.string.light_navigation),
    ENGINE("E", R.string.engine);

    override fun toString(): String = key
}
