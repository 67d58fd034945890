/*
 * Describes each yacht rig with a numeric id, a mast count, a name string resource and the sails
 * it can carry. The vararg sails are copied once per constant into the sails list.
 */
package com.fenletix.logbook.feature.trips.enums

import androidx.annotation.StringRes
import com.fenletix.logbook.feature.trips.R

/**
 * id does not follow ordinal for the last three constants: CATAMARAN has ordinal 8 but id 100, and
 * MOTORBOAT and OTHER jump to 1000 and Long.MAX_VALUE.
 */
enum class YachtType(val id: Long, val mastNo: Int, @StringRes val nameId: Int, vararg sails: Sail) {
	CATBOAT(1,       1, R.string.yacht_type_catboat,      Sail.MAINSAIL),
	SLOOP(2,         1, R.string.yacht_type_sloop,        Sail.SPINNAKER, Sail.GENOA, Sail.JIB, Sail.MAINSAIL),
	CUTTER(3,        1, R.string.yacht_type_cutter,       Sail.SPINNAKER, Sail.GENOA, Sail.JIB, Sail.STAYSAIL, Sail.MAINSAIL),
	KETCH(4,         2, R.string.yacht_type_ketch,        Sail.SPINNAKER, Sail.GENOA, Sail.JIB, Sail.STAYSAIL, Sail.MAINSAIL, Sail.BACKSAIL),
	CAT_KETCH(5,     2, R.string.yacht_type_cat_ketch,    Sail.JIB, Sail.BACKSAIL),
	CAT_SCHOONER(6,  2, R.string.yacht_type_cat_schooner, Sail.JIB, Sail.BACKSAIL),
	YAWL(7,          2, R.string.yacht_type_yawl,         Sail.SPINNAKER, Sail.GENOA, Sail.JIB, Sail.STAYSAIL, Sail.MAINSAIL, Sail.BACKSAIL),
	SCHOONER(8,      Int.MAX_VALUE, R.string.yacht_type_schooner, Sail.GENOA, Sail.JIB, Sail.STAYSAIL, Sail.MAINSAIL, Sail.TOPSAIL, Sail.BACKSAIL),
	CATAMARAN(100,   1, R.string.yacht_type_catamaran,    Sail.JIB, Sail.MAINSAIL),
	/**
	 * MOTORBOAT passes no sails, so its sails collection is empty, and its mastNo is 0.
	 */
	MOTORBOAT(1000,  0, R.string.yacht_type_motorboat),
	OTHER(Long.MAX_VALUE, Int.MAX_VALUE, R.string.yacht_type_other, Sail.SPINNAKER, Sail.GENOA, Sail.JIB, Sail.STAYSAIL, Sail.MAINSAIL, Sail.TOPSAIL, Sail.BACKSAIL),
	;

	/**
	 * The copy keeps constructor order, so SLOOP yields SPINNAKER, GENOA, JIB, MAINSAIL. It is a
	 * List exposed only as a read-only Collection.
	 */
	val sails: Collection<Sail> = sails.toList()
}
