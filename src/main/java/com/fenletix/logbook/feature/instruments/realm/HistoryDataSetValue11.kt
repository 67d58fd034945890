/*
 * Replaces the contents of a list property with the list carried by the value given at
 * construction. The argument to invoke is not read. The native list is fetched by property key,
 * emptied, then refilled from index 0, and insertAll's result is returned.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.fenletix.logbook.feature.instruments.realm

import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmInterop
import io.realm.kotlin.internal.realmAnyListOperator
import io.realm.kotlin.types.RealmAny

class HistoryDataSetValue11(private val obj: RealmObjectReference<HistoryData>, private val key: Long, private val value: Any?, private val updatePolicy: UpdatePolicy, private val cache: MutableMap<Any, Any?>) : (RealmAny) -> (Any?) {
    override fun invoke(realmValue: RealmAny): Any? {
        val pointer =
            RealmInterop.realm_set_list(
                obj.objectPointer,
                PropertyKey(key)
            )
        // Clearing first makes this a replacement: because insertAll starts at index 0, skipping
        // the clear would leave the old elements after the new ones.
        RealmInterop.realm_list_clear(pointer)
        // The cast throws if value is not a RealmAny, and asList yields its nested elements for
        // insertion.
        return  realmAnyListOperator(
            obj.mediator,
            obj.owner,
            pointer,
            false,
            false
        ).insertAll(0, (value as RealmAny).asList(), updatePolicy, cache)
    }
}
