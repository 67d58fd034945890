/*
 * Creates the MapFile class in a dynamic Realm schema as one migration step, telling the caller's
 * status callback before the schema changes.
 */
package com.fenletix.logbook.feature.tiles.model

import com.fenletix.android.commons.model.realm.dump
import io.realm.DynamicRealm
import io.realm.FieldAttribute
import java.util.Date

fun addMapFileEntityMigration(realm: DynamicRealm, statusUpdater: (String) -> Unit) {
    realm.schema.run {
        statusUpdater("Updating database schema...")

        // Creating a class that already exists in the schema throws, so this step can run only
        // once.
        create("MapFile")
                .addField("id", String::class.java, FieldAttribute.PRIMARY_KEY)
                .addField("name", String::class.java, FieldAttribute.REQUIRED, FieldAttribute.INDEXED)
                .addField("file", String::class.java, FieldAttribute.REQUIRED)
                .addField("attribution", String::class.java, FieldAttribute.REQUIRED)
                .addField("displayed", Boolean::class.javaPrimitiveType!!, FieldAttribute.INDEXED)
                .addField("createdAt", Date::class.java, FieldAttribute.REQUIRED)
                .addField("updatedAt", Date::class.java, FieldAttribute.REQUIRED, FieldAttribute.INDEXED)
                .dump()
    }
}
