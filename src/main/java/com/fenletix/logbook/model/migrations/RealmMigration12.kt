/*
 * Replaces the single _sails string on LogEntry with one column per sail for version 12. The new
 * columns are added first and each row is filled from its old _sails text. _sails is removed last
 * because the transform still reads it.
 */
package com.fenletix.logbook.model.migrations

import com.fenletix.android.commons.model.realm.dump
import com.fenletix.logbook.model.enums.Sail
import io.realm.DynamicRealm

internal fun migrateToVersion12(realm: DynamicRealm, statusUpdater: (String) -> Unit) {
    val schema = realm.schema
    statusUpdater("Updating database schema...")
    // The boxed java.lang types make these columns nullable. Rows whose _sails is null skip the
    // also block, so all seven sail columns stay null.
    schema
        ?.get("LogEntry")
        ?.addField("sailSpinnaker", java.lang.Boolean::class.java)
        ?.addField("sailGenoa", java.lang.Integer::class.java)
        ?.addField("sailJib", java.lang.Integer::class.java)
        ?.addField("sailStay", java.lang.Integer::class.java)
        ?.addField("sailMain", java.lang.Integer::class.java)
        ?.addField("sailBack", java.lang.Integer::class.java)
        ?.addField("sailTop", java.lang.Integer::class.java)
        ?.transform { obj ->
            obj.getString("_sails")?.also { sails ->
                obj.setBoolean("sailSpinnaker", sails.contains(Sail.SPINNAKER.key))
                // Matching is by substring: if _sails contains the genoa key anywhere, sailGenoa
                // becomes 100, otherwise 0, and each of the other sails follows the same rule.
                obj.setInt("sailGenoa", if (sails.contains(Sail.GENOA.key)) 100 else 0)
                obj.setInt("sailJib", if (sails.contains(Sail.JIB.key)) 100 else 0)
                obj.setInt("sailStay", if (sails.contains(Sail.STAYSAIL.key)) 100 else 0)
                obj.setInt("sailMain", if (sails.contains(Sail.MAINSAIL.key)) 100 else 0)
                obj.setInt("sailBack", if (sails.contains(Sail.BACKSAIL.key)) 100 else 0)
                obj.setInt("sailTop", if (sails.contains(Sail.TOPSAIL.key)) 100 else 0)
            }
        }
        ?.removeField("_sails")
        ?.dump()
}
