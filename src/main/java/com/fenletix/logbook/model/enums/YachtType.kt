/*
 * Lists the kinds of yacht the logbook knows, each with a numeric id, a mast count, a string
 * resource for its display name and the sails that rig can carry.
 */
package com.fenletix.logbook.model.enums

import com.fenletix.logbook.R

enum class YachtType(val id: Long, val mastNo: Int, val nameId: Int, vararg sails: Sail) {
    CATBOAT(1, 1, R.string.yacht_type_catboat, Sail.MAINSAIL),
    SLOOP(2, 1, R.string.yacht_type_sloop, Sail.SPINNAKER, Sail.GENOA, Sail.JIB, Sail.MAINSAIL),
    CUTTER(3, 1, R.string.yacht_type_cutter, Sail.SPINNAKER, Sail.GENOA, Sail.JIB, Sail.STAYSAIL, Sail.MAINSAIL),
    KETCH(4, 2, R.string.yacht_type_ketch, Sail.SPINNAKER, Sail.GENOA, Sail.JIB, Sail.STAYSAIL, Sail.MAINSAIL,
          Sail.BACKSAIL),
    CAT_KETCH(5, 2, R.string.yacht_type_cat_ketch, Sail.JIB, Sail.BACKSAIL),
    CAT_SCHOONER(6, 2, R.string.yacht_type_cat_schooner, Sail.JIB, Sail.BACKSAIL),
    YAWL(7, 2, R.string.yacht_type_yawl, Sail.SPINNAKER, Sail.GENOA, Sail.JIB, Sail.STAYSAIL, Sail.MAINSAIL,
         Sail.BACKSAIL),
    SCHOONER(8, Int.MAX_VALUE, R.string.yacht_type_schooner, Sail.GENOA, Sail.JIB, Sail.STAYSAIL, Sail.MAINSAIL,
             Sail.TOPSAIL, Sail.BACKSAIL),
    CATAMARAN(100, 1, R.string.yacht_type_catamaran, Sail.JIB, Sail.MAINSAIL),
    /**
     * MOTORBOAT passes no sails, so its sails collection is empty and its mast count is zero.
     */
    MOTORBOAT(1000, 0, R.string.yacht_type_motorboat),
    OTHER(Long.MAX_VALUE, Int.MAX_VALUE, R.string.yacht_type_other,
          Sail.SPINNAKER, Sail.GENOA, Sail.JIB, Sail.STAYSAIL, Sail.MAINSAIL, Sail.TOPSAIL, Sail.BACKSAIL);

    /**
     * The vararg array is spread into listOf, which keeps the order written in each constant and
     * exposes it as a read-only Collection.
     */
    val sails: Collection<Sail> = listOf(*sails)
}
