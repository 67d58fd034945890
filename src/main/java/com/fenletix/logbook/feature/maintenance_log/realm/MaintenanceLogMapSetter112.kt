/*
 * Replaces a MaintenanceLog dictionary property: it fetches the native dictionary for the key,
 * removes every entry, then puts all entries of the RealmAny given at construction. The Suppress
 * annotation lets it call Realm's internal interop API.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.fenletix.logbook.feature.maintenance_log.realm

import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.NativePointer
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmInterop
import io.realm.kotlin.internal.interop.RealmMapT
import io.realm.kotlin.internal.realmAnyMapOperator
import io.realm.kotlin.types.BaseRealmObject
import io.realm.kotlin.types.RealmAny

/**
 * Setter for a [RealmAny] property holding a dictionary. Replaces the stored dictionary with the
 * entries of the assigned value.
 */
class MaintenanceLogMapSetter112 (
    private val obj: RealmObjectReference<MaintenanceLog>,
    private val key: Long,
    private val value: Any?,
    private val updatePolicy: UpdatePolicy,
    private val cache: MutableMap<BaseRealmObject, BaseRealmObject>
) : (RealmAny) -> Unit {
    override fun invoke(realmValue: RealmAny) {
        val ptr: NativePointer<RealmMapT> = RealmInterop.realm_set_dictionary(obj.objectPointer, PropertyKey(key))
        // Clearing first drops keys absent from the new value: stored keys {a, b} assigned {b, c}
        // end as only b and c.
        RealmInterop.realm_dictionary_clear(ptr)
        // The cast throws unless value is a non-null RealmAny; the cache is handed on unchanged.
        realmAnyMapOperator(obj.mediator, 
            obj.owner, 
            ptr, 
            false, 
            false).putAll((value as RealmAny).asDictionary(), updatePolicy, cache)
    }
}
