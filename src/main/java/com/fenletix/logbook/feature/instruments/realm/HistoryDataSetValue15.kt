/*
 * Overwrites a list property with the list inside the value captured at construction, returning
 * insertAll's result. The realmValue argument plays no part. The list pointer is looked up by
 * property key, cleared, and then refilled starting at index 0.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.fenletix.logbook.feature.instruments.realm

import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmInterop
import io.realm.kotlin.internal.realmAnyListOperator
import io.realm.kotlin.types.RealmAny

class HistoryDataSetValue15(private val obj: RealmObjectReference<HistoryData>, private val key: Long, private val value: Any?, private val updatePolicy: UpdatePolicy, private val cache: MutableMap<Any, Any?>) : (RealmAny) -> (Any?) {
    override fun invoke(realmValue: RealmAny): Any? {
        val pointer =
            RealmInterop.realm_set_list(
                obj.objectPointer,
                PropertyKey(key)
            )
        // The clear is required because insertAll at index 0 would otherwise push the existing
        // elements behind the inserted ones instead of removing them.
        RealmInterop.realm_list_clear(pointer)
        // The cast to RealmAny throws for any other type. asList supplies the elements to insert.
        return  realmAnyListOperator(
            obj.mediator,
            obj.owner,
            pointer,
            false,
            false
        ).insertAll(0, (value as RealmAny).asList(), updatePolicy, cache)
    }
}
