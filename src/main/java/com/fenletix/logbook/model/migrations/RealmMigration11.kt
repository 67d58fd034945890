/*
 * Adds time zone offset fields beside the timestamps of LogEntry, Trip and MaintenanceLog, and an
 * attribution field to MapServer, for version 11. The offset is computed once by
 * currentTimeZoneOffset, and the same value is written into every existing row of each class.
 */
package com.fenletix.logbook.model.migrations

import com.fenletix.android.commons.model.realm.dump
import com.fenletix.android.commons.support.currentTimeZoneOffset
import io.realm.DynamicRealm
import io.realm.FieldAttribute

internal fun migrateToVersion11(realm: DynamicRealm, statusUpdater: (String) -> Unit) {
    val schema = realm.schema
    statusUpdater("Updating database schema...")
    val timeZone = currentTimeZoneOffset()
    // If get finds no class of that name, the safe calls skip that whole block and the migration
    // moves on to the next class.
    schema
        ?.get("LogEntry")
        ?.addField("timestampOffset", Int::class.java)
        ?.transform { it.setInt("timestampOffset", timeZone) }
        ?.dump()

    schema
        ?.get("Trip")
        ?.addField("openingTimestampOffset", Int::class.java)
        ?.transform { it.setInt("openingTimestampOffset", timeZone) }
        ?.addField("closingTimestampOffset", Int::class.java)
        ?.transform { it.setInt("closingTimestampOffset", timeZone) }
        ?.dump()

    schema
        ?.get("MaintenanceLog")
        ?.addField("dateOffset", Int::class.java)
        ?.transform { it.setInt("dateOffset", timeZone) }
        ?.dump()

    schema
        ?.get("MapServer")
        ?.addField("attribution", String::class.java, FieldAttribute.REQUIRED)
        ?.transform { it.setString("attribution", "") }
        ?.dump()
}
