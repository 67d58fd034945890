/*
 * Replaces the RealmAny property `$key` of `$obj` with a dictionary built from the captured
 * `$value`. invoke turns the property into a native dictionary, empties it, then copies each entry
 * in under `$updatePolicy`.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.fenletix.logbook.feature.trips.realm

import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.realmAnyMapOperator
import io.realm.kotlin.types.BaseRealmObject
import io.realm.kotlin.types.RealmAny

/** Clears the dictionary property and fills it with the entries of the captured RealmAny dictionary. */
@Suppress("unchecked_cast")
class LogEntrySetDictionary168(private val `$obj`: RealmObjectReference<out BaseRealmObject>,
                               private val `$key`: Long,
                               private val `$value`: Any?,
                               private val `$updatePolicy`: UpdatePolicy,
                               private val `$cache`: MutableMap<BaseRealmObject, BaseRealmObject>
) : Function1<RealmAny, Unit> {
    override fun invoke(realmValue: RealmAny) {
        // The returned native handle is the dictionary now held by the property, and every later
        // step writes through it.
        val mapPtr = io.realm.kotlin.internal.interop.RealmInterop.realm_set_dictionary(`$obj`.objectPointer, PropertyKey(`$key`))
        // Clearing first leaves only the entries of `$value`, with none kept from before.
        io.realm.kotlin.internal.interop.RealmInterop.realm_dictionary_clear(mapPtr)
        val mapOp =
            realmAnyMapOperator(`$obj`.mediator, `$obj`.owner, mapPtr, false, false)
        // Throws if `$value` is null, is not a RealmAny, or does not hold a dictionary. `$cache`
        // is passed on for copying nested objects.
        mapOp.putAll((`$value` as RealmAny).asDictionary(), `$updatePolicy`, `$cache`)
    }
}
