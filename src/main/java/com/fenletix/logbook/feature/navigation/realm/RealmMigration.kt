/*
 * Adds the Route and WayPoint tables to a Realm database inside a schema migration, and reports
 * progress through the caller's status callback. Both tables are created only when Route is
 * missing, so running the function on a schema that already has Route changes nothing. Each
 * WayPoint links to a single Route, and Route itself holds no list of way points.
 */
package com.fenletix.logbook.feature.navigation.realm

import io.realm.DynamicRealm
import io.realm.FieldAttribute
import io.realm.RealmObjectSchema

import java.util.Date

fun addNavigationEntitiesMigration(realm: DynamicRealm, statusUpdater: (String) -> Unit) {
    val schema = realm.schema
    statusUpdater("Updating database schema...")
    // Only Route's presence is checked, so WayPoint is only ever created together with Route here.
    if (!schema.contains("Route")) {
        schema.create("Route")
            .addField("id", String::class.java, FieldAttribute.PRIMARY_KEY)
            .addField("name", String::class.java, FieldAttribute.REQUIRED, FieldAttribute.INDEXED)
            .addField("description", String::class.java, FieldAttribute.REQUIRED)
            .addField("type", String::class.java, FieldAttribute.REQUIRED, FieldAttribute.INDEXED)
            .addField("synchronizedAt", Date::class.java, FieldAttribute.INDEXED)
            .addField("createdAt", Date::class.java, FieldAttribute.REQUIRED)
            .addField("updatedAt", Date::class.java, FieldAttribute.REQUIRED, FieldAttribute.INDEXED)
            .addField("deletedAt", Date::class.java, FieldAttribute.INDEXED)
            .dump()
            .run {
                // Inside run, this refers to the Route schema just built, so addRealmObjectField
                // links WayPoint.route to it. The link has no REQUIRED attribute. Latitude,
                // longitude and order use primitive types, so they cannot be null.
                schema.create("WayPoint").addField("id", String::class.java, FieldAttribute.PRIMARY_KEY).addRealmObjectField("route", this).addField("latitude", java.lang.Double.TYPE).addField("longitude", java.lang.Double.TYPE).addField("order", Integer.TYPE, FieldAttribute.INDEXED).addField("synchronizedAt", Date::class.java, FieldAttribute.INDEXED).addField("createdAt", Date::class.java, FieldAttribute.REQUIRED).addField("updatedAt", Date::class.java, FieldAttribute.REQUIRED, FieldAttribute.INDEXED).addField("deletedAt", Date::class.java, FieldAttribute.INDEXED).dump()
            }
    }
}

/**
 * Return the object schema as is
 */
private fun RealmObjectSchema.dump(): RealmObjectSchema = this
