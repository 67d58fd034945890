/*
 * Function object binding a MaintenanceLog reference and a property key, so a later RealmValue can
 * be written to that property.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.fenletix.logbook.feature.maintenance_log.realm

import io.realm.kotlin.internal.RealmObjectHelper

class MaintenanceLogSetValue101 (private val obj: io.realm.kotlin.internal.RealmObjectReference<com.fenletix.logbook.feature.maintenance_log.realm.MaintenanceLog>, private val key: kotlin.Long) : kotlin.jvm.functions.Function1<io.realm.kotlin.internal.interop.RealmValue, kotlin.Unit> {
    override fun invoke(realmValue: io.realm.kotlin.internal.interop.RealmValue): kotlin.Unit {
        // No conversion or validation happens here; the value goes straight to
        // setValueTransportByKey.
        RealmObjectHelper.setValueTransportByKey(obj, key, realmValue)
    
    }
}
