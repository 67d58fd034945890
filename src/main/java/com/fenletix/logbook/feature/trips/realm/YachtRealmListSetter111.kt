/*
 * Resets one list property of a Yacht through Realm internals reachable thanks to the suppression.
 * Its elements are taken from the captured value read as a list, and the RealmAny handed to invoke
 * is not used.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.fenletix.logbook.feature.trips.realm

import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.UnmanagedToManagedObjectCache
import io.realm.kotlin.internal.realmAnyListOperator
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmInterop
import io.realm.kotlin.internal.interop.RealmListPointer
import io.realm.kotlin.types.RealmAny

/**
 * Internal setter allowing assignment to a RealmList schema property by
 * clearing the list's content and inserting the elements of the captured value.
 */
internal class YachtRealmListSetter111(
    val obj: RealmObjectReference<Yacht>,
    val key: PropertyKey,
    val value: Any?,
    val updatePolicy: UpdatePolicy,
    val cache: UnmanagedToManagedObjectCache,
): (RealmAny) -> Any {
    override fun invoke(realmValue: RealmAny): Any {
        val ptr: RealmListPointer = RealmInterop.realm_set_list(obj.objectPointer, key)
        // After this clear, the insertAll from index 0 leaves only the captured elements. A null
        // or non-RealmAny captured value makes the cast below throw once the list is empty.
        RealmInterop.realm_list_clear(ptr)
        return realmAnyListOperator(obj.mediator, obj.owner, ptr, false, false)
            .insertAll(0, (value as RealmAny).asList(), updatePolicy, cache)
    }
}
