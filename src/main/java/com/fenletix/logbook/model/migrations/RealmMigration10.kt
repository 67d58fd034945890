/*
 * Adds the MaintenanceLog class to the Realm schema during migration to version 10, and each
 * record links to a Yacht. The function reports a status message through statusUpdater, then
 * creates the class only when the schema lacks it. Yacht must already exist in the schema, since
 * the new class holds a link to that class.
 */
package com.fenletix.logbook.model.migrations

import com.fenletix.android.commons.model.realm.dump
import io.realm.DynamicRealm
import io.realm.FieldAttribute
import java.util.Date

internal fun migrateToVersion10(realm: DynamicRealm, statusUpdater: (String) -> Unit) {
    @Suppress("UNUSED_VARIABLE")
    val oldSchema = realm.schema
    statusUpdater("Updating database schema...")
    realm.schema.apply {
        // The contains check makes a repeated run harmless: an existing MaintenanceLog class,
        // whatever its fields, is kept as it is.
        if (!contains("MaintenanceLog")) {
            // get returns null when the schema has no Yacht class, and the !! below then throws a
            // NullPointerException, which stops the migration.
            val yachtSchema = get("Yacht")
            // Kotlin's Int, Double and Boolean map to primitive Java types, which Realm stores as
            // required, so setNullable is needed for engineHours, fuelAdded, oilAdded,
            // transmissionFluidAdded and stuffingBoxDrips. String and Date fields accept null
            // unless REQUIRED is passed, so place, synchronizedAt and deletedAt may be null while
            // date, other, notes, createdAt and updatedAt may not.
            create("MaintenanceLog")
                .addField("id", String::class.java, FieldAttribute.PRIMARY_KEY)
                .addRealmObjectField("yacht", yachtSchema!!)
                .addField("place", String::class.java)
                .addField("date", Date::class.java, FieldAttribute.REQUIRED)
                .addField("engineHours", Int::class.java).setNullable("engineHours", true)
                .addField("fuelLevel", Int::class.java)
                .addField("fuelAdded", Double::class.java).setNullable("fuelAdded", true)
                .addField("fuelAdditive", Boolean::class.java)
                .addField("fuelFilterCheck", Boolean::class.java)
                .addField("fuelFilterChanged", Boolean::class.java)
                .addField("oilLevel", Int::class.java)
                .addField("oilAdded", Double::class.java).setNullable("oilAdded", true)
                .addField("oilChange", Boolean::class.java)
                .addField("oilFilterChange", Boolean::class.java)
                .addField("transmissionFluidLevel", Int::class.java)
                .addField("transmissionFluidAdded", Double::class.java).setNullable("transmissionFluidAdded", true)
                .addField("bilgeWaterLevel", Int::class.java)
                .addField("bilgeWaterPumped", Boolean::class.java)
                .addField("holdingTankLevel", Int::class.java)
                .addField("holdingTankPumped", Boolean::class.java)
                .addField("holdingTankAdditive", Boolean::class.java)
                .addField("freshWaterTank1", Int::class.java)
                .addField("freshWaterTank2", Int::class.java)
                .addField("freshWaterAdded", Boolean::class.java)
                .addField("stuffingBoxChecked", Boolean::class.java)
                .addField("stuffingBoxDrips", Int::class.java).setNullable("stuffingBoxDrips", true)
                .addField("coolantLevel", Int::class.java)
                .addField("coolantAdded", Boolean::class.java)
                .addField("impellerChecked", Boolean::class.java)
                .addField("racorFilterChecked", Boolean::class.java)
                .addField("epirbTest", Boolean::class.java)
                .addField("other", String::class.java, FieldAttribute.REQUIRED)
                .addField("notes", String::class.java, FieldAttribute.REQUIRED)
                .addField("synchronizedAt", Date::class.java, FieldAttribute.INDEXED)
                .addField("createdAt", Date::class.java, FieldAttribute.REQUIRED)
                .addField("updatedAt", Date::class.java, FieldAttribute.REQUIRED, FieldAttribute.INDEXED)
                .addField("deletedAt", Date::class.java, FieldAttribute.INDEXED)
                .dump()
        }
    }

}
