/*
 * Replaces the RealmAny property `$key` of `$obj` with a list built from the captured `$value`.
 * invoke turns the property into a native list, empties it, then inserts every element from index
 * 0 under `$updatePolicy` and returns what the insert reports.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.fenletix.logbook.feature.trips.realm

import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.realmAnyListOperator
import io.realm.kotlin.types.BaseRealmObject
import io.realm.kotlin.types.RealmAny

/** Clears the list property and fills it with the elements of the captured RealmAny list. */
@Suppress("unchecked_cast")
class LogEntrySetList171(private val `$obj`: RealmObjectReference<out BaseRealmObject>,
                         private val `$key`: Long,
                         private val `$value`: Any?,
                         private val `$updatePolicy`: UpdatePolicy,
                         private val `$cache`: MutableMap<BaseRealmObject, BaseRealmObject>
) : Function1<RealmAny, Any?> {
    override fun invoke(realmValue: RealmAny): Any? {
        // This is the native handle to the list now held by the property, and the operator below
        // writes through it.
        val listPtr = io.realm.kotlin.internal.interop.RealmInterop.realm_set_list(`$obj`.objectPointer, PropertyKey(`$key`))
        // Emptying first makes index 0 the start of the new contents.
        io.realm.kotlin.internal.interop.RealmInterop.realm_list_clear(listPtr)
        val setOp = realmAnyListOperator(
            `$obj`.mediator,
            `$obj`.owner,
            listPtr,
            false,
            false
        )
        // On the emptied list, inserting [a, b, c] at 0 gives [a, b, c] in source order. Throws if
        // `$value` is null, is not a RealmAny, or does not hold a list.
        return setOp.insertAll(
            0,
            (`$value` as RealmAny).asList(),
            `$updatePolicy`,
            `$cache`
        )
    }
}
