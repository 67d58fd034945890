/*
 * Replaces a dictionary property of a managed object with the map in value. It gets the native
 * dictionary handle for the property and clears it, then puts every entry through a map operator
 * given updatePolicy and cache.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.fenletix.logbook.feature.trips.realm

import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.UnmanagedToManagedObjectCache
import io.realm.kotlin.internal.realmAnyMapOperator
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmInterop
import io.realm.kotlin.types.RealmAny

internal class LogEntrySetValue28(private val obj: RealmObjectReference<*>, private val key: PropertyKey, private val value: kotlin.Any?, private val updatePolicy: UpdatePolicy, private val cache: UnmanagedToManagedObjectCache) :
    kotlin.Function1<RealmAny, Unit> {
    override fun invoke(realmValue: RealmAny) {

        val nativePointer = RealmInterop.realm_set_dictionary(obj.objectPointer, key)
        // as we fully delete the existing dictionary and reinsert
        RealmInterop.realm_dictionary_clear(nativePointer)
        // value must be a RealmAny that wraps a dictionary; if it is null or of any other type,
        // the cast throws.
        val inputList: MutableMap<String, RealmAny?> = (value as RealmAny).asDictionary()
        val dictOperator = realmAnyMapOperator(obj.mediator, obj.owner, nativePointer, false, false)
        // Since the dictionary was cleared first, old keys that are missing from the new map are
        // gone, so {a=1, b=2} replaced by {b=3} ends as {b=3}.
        dictOperator.putAll(inputList, updatePolicy, cache)
    }

}
