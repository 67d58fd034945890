/*
 * Replaces a list property of a managed object with the list in value. It gets the native list
 * handle for the property and clears it, then inserts each new element through a list operator
 * given updatePolicy and cache.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.fenletix.logbook.feature.trips.realm

import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.UnmanagedToManagedObjectCache
import io.realm.kotlin.internal.realmAnyListOperator
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmInterop
import io.realm.kotlin.types.RealmAny

internal class LogEntrySetValue27(private val obj: RealmObjectReference<*>, private val key: PropertyKey, private val value: kotlin.Any?, private val updatePolicy: UpdatePolicy, private val cache: UnmanagedToManagedObjectCache) :
    kotlin.Function1<RealmAny, Any> {
    override fun invoke(realmValue: RealmAny): Any {

        val nativePointer = RealmInterop.realm_set_list(obj.objectPointer, key)
        // as we fully delete the existing list and reinsert
        RealmInterop.realm_list_clear(nativePointer)
        // value must be a RealmAny that wraps a list; if it is null or of any other type, the cast
        // throws.
        val inputList: MutableList<RealmAny?> = (value as RealmAny).asList()
        val listOperator = realmAnyListOperator(obj.mediator, obj.owner, nativePointer, false, false)
        // The list is empty at this point, so inserting at index 0 keeps the input order: [a, b,
        // c] replaced by [x, y] ends as [x, y]. The result of insertAll is returned unchanged.
        return listOperator.insertAll(0, inputList, updatePolicy, cache)
    }

}
