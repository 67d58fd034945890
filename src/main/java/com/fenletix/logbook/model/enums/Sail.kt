/*
 * Pairs each of seven sails with a one-letter key and a string resource; toString returns the key,
 * so string templates print that letter.
 */
package com.fenletix.logbook.model.enums

import com.fenletix.logbook.R

enum class Sail(val key: String, val nameId: Int) {
    SPINNAKER("S", R.string.yacht_sail_spinnaker),
    GENOA("G", R.string.yacht_sail_genoa),
    JIB("J", R.string.yacht_sail_jib),
    STAYSAIL("Y", R.string.yacht_sail_stay),
    MAINSAIL("M", R.string.yacht_sail_main),
    BACKSAIL("B", R.string.yacht_sail_back),
    TOPSAIL("T", R.string.yacht_sail_top);

    override fun toString(): String = key
}
