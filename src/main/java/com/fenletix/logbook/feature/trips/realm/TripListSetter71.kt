/*
 * Overwrites a RealmAny property of a managed object with a list: it creates the native list,
 * clears it, and inserts every element of the stored value from index 0. The suppression opens up
 * internal Realm SDK members.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.fenletix.logbook.feature.trips.realm

import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.realmAnyListOperator
import io.realm.kotlin.internal.interop.RealmInterop
import io.realm.kotlin.types.RealmAny

class TripListSetter71(private val obj: RealmObjectReference<*>, private val key: Long, private val value: Any?, private val updatePolicy: UpdatePolicy, private val cache: kotlin.collections.Map<Any?, Any?>) : (RealmAny) -> Any?  {
    override fun invoke(realmValue: RealmAny): Any? {
        val listRef = RealmInterop.realm_set_list(obj.objectPointer, PropertyKey(key))
        // Clearing makes the operation a replacement rather than an append, so index 0 really is
        // the start.
        RealmInterop.realm_list_clear(listRef)
        val operator = realmAnyListOperator(obj.mediator, obj.owner, listRef, false, false)
        // The cast needs value to be a RealmAny; otherwise it throws once the list is already
        // empty.
        return operator.insertAll(0, ((value as RealmAny).asList()), updatePolicy, cache)
    }
}
