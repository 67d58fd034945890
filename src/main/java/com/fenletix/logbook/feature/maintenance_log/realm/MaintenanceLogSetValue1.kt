/*
 * Function object that writes an already converted RealmValue into the MaintenanceLog property
 * named by key.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.fenletix.logbook.feature.maintenance_log.realm

import io.realm.kotlin.internal.RealmObjectHelper

class MaintenanceLogSetValue1 (private val obj: io.realm.kotlin.internal.RealmObjectReference<com.fenletix.logbook.feature.maintenance_log.realm.MaintenanceLog>, private val key: kotlin.Long) : kotlin.jvm.functions.Function1<io.realm.kotlin.internal.interop.RealmValue, kotlin.Unit> {
    override fun invoke(realmValue: io.realm.kotlin.internal.interop.RealmValue): kotlin.Unit {
        // Passes the value through unchanged; converting to a RealmValue is the caller's job
        // before invoke.
        RealmObjectHelper.setValueTransportByKey(obj, key, realmValue)
    
    }
}
