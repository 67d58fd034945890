/*
 * Works as a callback on a RealmAny value, replacing the list in one property of a managed object.
 * It turns the property into a list, clears it, then inserts every element of the held list
 * starting at index zero. The suppression gives access to the library's internal interop API.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.fenletix.logbook.feature.trips.realm

import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.NativePointer
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmInterop
import io.realm.kotlin.internal.interop.RealmListT
import io.realm.kotlin.internal.realmAnyListOperator
import io.realm.kotlin.types.BaseRealmObject
import io.realm.kotlin.types.RealmAny

/** Replaces the list stored in the given property with the list held by [value]. */
internal class YachtRealmListSetter(private val obj: RealmObjectReference<out BaseRealmObject>, private val key: PropertyKey, private val value: Any?, private val updatePolicy: UpdatePolicy, private val cache: MutableMap<BaseRealmObject, BaseRealmObject>) : (RealmAny) -> Any {
    public override fun invoke(realmValue: RealmAny): Any {
        // realm_set_list makes the property hold a list and returns a native handle to that list.
        val nativePointer: NativePointer<RealmListT> = RealmInterop.realm_set_list(this.obj.objectPointer, this.key)
        // Clearing first means the inserted elements replace whatever the handle already holds
        // instead of being added to it.
        RealmInterop.realm_list_clear(nativePointer)
        // The operator wraps the native handle, and insertAll copies the elements of value's list
        // with the given update policy and cache; value must be a RealmAny that holds a list, or
        // the cast or asList fails.
        return realmAnyListOperator(this.obj.mediator, this.obj.owner, nativePointer, false, false)
            .insertAll(0, (this.value as RealmAny).asList(), this.updatePolicy, this.cache)
    }
}
