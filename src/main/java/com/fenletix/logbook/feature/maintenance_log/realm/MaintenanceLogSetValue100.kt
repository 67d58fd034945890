/*
 * Replaces a MaintenanceLog dictionary property, named by key, with the entries of a dictionary
 * held in a RealmAny, using the given update policy and cache.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.fenletix.logbook.feature.maintenance_log.realm

import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.realmAnyMapOperator
import io.realm.kotlin.internal.interop.NativePointer
import io.realm.kotlin.internal.interop.RealmInterop
import io.realm.kotlin.internal.interop.RealmMapT
import io.realm.kotlin.types.RealmAny

class MaintenanceLogSetValue100 (private val obj: io.realm.kotlin.internal.RealmObjectReference<com.fenletix.logbook.feature.maintenance_log.realm.MaintenanceLog>, private val key: kotlin.Long, private val value: kotlin.Any?, private val updatePolicy: io.realm.kotlin.UpdatePolicy, private val cache: kotlin.collections.MutableMap<kotlin.Any, kotlin.Any>) : kotlin.jvm.functions.Function1<io.realm.kotlin.types.RealmAny, kotlin.Unit> {
    override fun invoke(realmValue: io.realm.kotlin.types.RealmAny): kotlin.Unit {
        val realmDictionary: NativePointer<RealmMapT> = RealmInterop.realm_set_dictionary(obj.objectPointer, PropertyKey(key))
        // Clearing first makes this a replacement: old keys a,b with new keys b,c leave only b,c.
        RealmInterop.realm_dictionary_clear(realmDictionary)
        val accessor = realmAnyMapOperator(obj.mediator, obj.owner, realmDictionary, false, false)
        // Reads the value captured at construction, not the invoke argument; a value that is not a
        // RealmAny fails the cast.
        accessor.putAll((value as RealmAny).asDictionary(), updatePolicy, cache)
    
    }
}
