/*
 * Adds the WindProfile class for version 13, with each entry linked to a Yacht and with indexed
 * windReference and windAngle fields. The class is created only when the schema lacks it. Yacht
 * must exist first because of the link.
 */
package com.fenletix.logbook.model.migrations

import com.fenletix.android.commons.model.realm.dump
import io.realm.DynamicRealm
import io.realm.FieldAttribute
import java.util.Date

internal fun migrateToVersion13(realm: DynamicRealm, statusUpdater: (String) -> Unit) {
    @Suppress("UNUSED_VARIABLE")
    val oldSchema = realm.schema
    statusUpdater("Updating database schema...")
    realm.schema.apply {
        if (!contains("WindProfile")) {
            val yachtSchema = get("Yacht")
            // windAngle, windSpeed and speed are primitive types and so are required.
            // synchronizedAt and deletedAt are nullable Dates, while createdAt and updatedAt must
            // hold a value.
            create("WindProfile")
                .addField("id", String::class.java, FieldAttribute.PRIMARY_KEY)
                .addRealmObjectField("yacht", yachtSchema!!)
                .addField("windReference", String::class.java, FieldAttribute.REQUIRED, FieldAttribute.INDEXED)
                .addField("windAngle", Int::class.java, FieldAttribute.INDEXED)
                .addField("windSpeed", Double::class.java)
                .addField("speed", Double::class.java)
                .addField("synchronizedAt", Date::class.java, FieldAttribute.INDEXED)
                .addField("createdAt", Date::class.java, FieldAttribute.REQUIRED)
                .addField("updatedAt", Date::class.java, FieldAttribute.REQUIRED, FieldAttribute.INDEXED)
                .addField("deletedAt", Date::class.java, FieldAttribute.INDEXED)
                .dump()
        }
    }

}
