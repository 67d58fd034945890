/*
 * Makes six MaintenanceLog fields required for version 16 after it replaces their null values with
 * defaults. The transform visits every row first, so each field holds a value before setRequired
 * is applied. The two private helpers let the transform read a numeric field without failing on
 * it.
 */
package com.fenletix.logbook.model.migrations

import com.fenletix.android.commons.model.realm.dump
import io.realm.DynamicRealm
import io.realm.DynamicRealmObject

internal fun migrateToVersion16(realm: DynamicRealm, statusUpdater: (String) -> Unit) {
    @Suppress("UNUSED_VARIABLE")
    val oldSchema = realm.schema
    statusUpdater("Updating database schema...")
    // These six fields are the ones migrateToVersion10 left nullable. A null place becomes an
    // empty string and each null number becomes zero.
    realm.schema["MaintenanceLog"]
        ?.transform { obj ->
            if (obj.getString("place") == null)
                obj.setString("place", "")

            if (obj.getIntegerObject("engineHours") == null)
                obj.setInt("engineHours", 0)

            if (obj.getDoubleObject("fuelAdded") == null)
                obj.setDouble("fuelAdded", 0.0)

            if (obj.getDoubleObject("oilAdded") == null)
                obj.setDouble("oilAdded", 0.0)

            if (obj.getDoubleObject("transmissionFluidAdded") == null)
                obj.setDouble("transmissionFluidAdded", 0.0)

            if (obj.getIntegerObject("stuffingBoxDrips") == null)
                obj.setInt("stuffingBoxDrips", 0)
        }?.setRequired("place", true)
        ?.setRequired("engineHours", true)
        ?.setRequired("fuelAdded", true)
        ?.setRequired("oilAdded", true)
        ?.setRequired("transmissionFluidAdded", true)
        ?.setRequired("stuffingBoxDrips", true)
        ?.dump()
}

// Reads the field as an int, or null if it cannot be read
private fun DynamicRealmObject.getIntegerObject(fieldName: String): Int? = try {
    // Any Exception thrown by getInt is returned as null, so the transform treats an unreadable
    // value like a missing one and writes 0 over it.
    getInt(fieldName)
} catch (exception: java.lang.Exception) {
    null
}

// Reads the field as a double, or null if it cannot be read
private fun DynamicRealmObject.getDoubleObject(fieldName: String): Double? = try {
    // Works like the int helper, which leads the transform to write 0.0.
    getDouble(fieldName)
} catch (exception: java.lang.Exception) {
    null
}
