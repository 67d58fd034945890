/*
 * The suppression opens Realm's internal API to the setter below, which needs native list pointers
 * and the RealmAny list operator.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.fenletix.logbook.feature.trips.realm

import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.UnmanagedToManagedObjectCache
import io.realm.kotlin.internal.interop.NativePointer
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmInterop
import io.realm.kotlin.internal.interop.RealmListT
import io.realm.kotlin.internal.realmAnyListOperator
import io.realm.kotlin.types.RealmAny

/**
 * Replaces the content of a list property of a managed [Trip] with the list held by the captured [RealmAny] value.
 */
internal class TripListValueSetter(
        private val obj: RealmObjectReference<Trip>,
        private val key: Long,
        private val value: Any?,
        private val updatePolicy: UpdatePolicy,
        private val cache: UnmanagedToManagedObjectCache
) : (RealmAny) -> Any {
    override fun invoke(realmValue: RealmAny): Any {
        // Gets a native pointer to the list stored in the property identified by key.
        val listPtr: NativePointer<RealmListT> = RealmInterop.realm_set_list(obj.objectPointer, PropertyKey(key))
        // Clearing first makes the insert replace the list instead of appending to it.
        RealmInterop.realm_list_clear(listPtr)
        val operator = realmAnyListOperator(obj.mediator, obj.owner, listPtr, false, false)
        // Elements are taken from the captured value, not from realmValue, and the cast throws if
        // value is not a RealmAny. Inserting at index 0 into the now empty list keeps the source
        // order.
        return operator.insertAll(0, (value as RealmAny).asList(), updatePolicy, cache)
    }
}
