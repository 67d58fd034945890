/*
 * Sail types, each pairing a one-letter key with a display string resource; all keys are distinct.
 */
package com.fenletix.logbook.feature.trips.enums

import androidx.annotation.StringRes
import com.fenletix.logbook.feature.trips.R

enum class Sail(
		val key: String,
		@StringRes
		val nameId: Int
) {
	SPINNAKER(key = "S", nameId = R.string.yacht_sail_spinnaker),
	GENOA(key = "G", nameId = R.string.yacht_sail_genoa),
	JIB(key = "J", nameId = R.string.yacht_sail_jib),
	STAYSAIL(key = "Y", nameId = R.string.yacht_sail_stay),
	MAINSAIL(key = "M", nameId = R.string.yacht_sail_main),
	BACKSAIL(key = "B", nameId = R.string.yacht_sail_back),
	TOPSAIL(key = "T", nameId = R.string.yacht_sail_top),
	;

	/**
	 * Returns the key, so string templates and joins of sails yield letters, e.g. MAINSAIL prints
	 * as M.
	 */
	override fun toString(): String = key
}
