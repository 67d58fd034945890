/*
 * Replaces a MaintenanceLog list property: it fetches the native list for the key, empties it,
 * then inserts the elements of the RealmAny given at construction. The Suppress annotation lets it
 * call Realm's internal interop API.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.fenletix.logbook.feature.maintenance_log.realm

import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.RealmInterop
import io.realm.kotlin.internal.interop.NativePointer
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmListT
import io.realm.kotlin.internal.realmAnyListOperator
import io.realm.kotlin.types.BaseRealmObject
import io.realm.kotlin.types.RealmAny

/**
 * Setter for a [RealmAny] property holding a list. Replaces the stored list with the elements
 * of the assigned value.
 */
class MaintenanceLogListSetter115 (
    private val obj: RealmObjectReference<MaintenanceLog>,
    private val key: Long,
    private val value: Any?,
    private val updatePolicy: UpdatePolicy,
    private val cache: MutableMap<BaseRealmObject, BaseRealmObject>
) : (RealmAny) -> Any? {
    override fun invoke(realmValue: RealmAny): Any? {
        val ptr: NativePointer<RealmListT> = RealmInterop.realm_set_list(obj.objectPointer, PropertyKey(key))
        // Clearing first makes this a replacement rather than an append: stored [a, b] assigned
        // [x, y] ends as [x, y].
        RealmInterop.realm_list_clear(ptr)
        // Inserting at index 0 of the emptied list keeps the assigned order; the cast throws
        // unless value is a non-null RealmAny.
        return realmAnyListOperator(obj.mediator, 
            obj.owner, 
            ptr, 
            false, 
            false).insertAll(0, (value as RealmAny).asList(), updatePolicy, cache)
    }
}
