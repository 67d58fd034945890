/*
 * Adds the HistoryData class for version 14 when the schema lacks it, holding a type, a numeric
 * value and creation and update times. It has no Yacht link, unlike MaintenanceLog and
 * WindProfile, so no other class has to exist first.
 */
package com.fenletix.logbook.model.migrations

import com.fenletix.android.commons.model.realm.dump
import io.realm.DynamicRealm
import io.realm.FieldAttribute
import java.util.Date

internal fun migrateToVersion14(realm: DynamicRealm, statusUpdater: (String) -> Unit) {
    @Suppress("UNUSED_VARIABLE")
    val oldSchema = realm.schema
    statusUpdater("Updating database schema...")
    realm.schema.apply {
        if (!contains("HistoryData")) {
            create("HistoryData")
                .addField("id", String::class.java, FieldAttribute.PRIMARY_KEY)
                .addField("type", String::class.java, FieldAttribute.REQUIRED, FieldAttribute.INDEXED)
                .addField("value", Double::class.java)
                .addField("createdAt", Date::class.java, FieldAttribute.REQUIRED, FieldAttribute.INDEXED)
                .addField("updatedAt", Date::class.java, FieldAttribute.REQUIRED, FieldAttribute.INDEXED)
                .dump()
        }
    }

}
