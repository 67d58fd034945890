/*
 * Writes an already-converted RealmValue to one MaintenanceLog property, found by its numeric key,
 * through Realm's internal helper.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.fenletix.logbook.feature.maintenance_log.realm

import io.realm.kotlin.internal.RealmObjectHelper
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmValue

/**
 * Setter writing a primitive [RealmValue] to the property.
 */
class MaintenanceLogValueSetter117 (
    private val obj: RealmObjectReference<MaintenanceLog>,
    private val key: Long
) : (RealmValue) -> Unit {
    override fun invoke(realmValue: RealmValue) {
        // The value is passed through as is; this class does no conversion or check.
        RealmObjectHelper.setValueTransportByKey(obj, 
            PropertyKey(key), 
            realmValue)
    }
}
