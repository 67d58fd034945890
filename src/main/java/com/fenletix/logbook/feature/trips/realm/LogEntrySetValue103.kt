/*
 * Replaces the list property named by key on a managed LogEntry with the elements of the stored
 * value. invoke gets the list for that key from the native layer and clears it. It then inserts
 * every element of value, read as a RealmAny list, from index 0 through a RealmAny list operator
 * that receives updatePolicy and cache. It returns whatever insertAll returns.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.fenletix.logbook.feature.trips.realm

import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.realmAnyListOperator
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.NativePointer
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmInterop
import io.realm.kotlin.internal.interop.RealmListT
import io.realm.kotlin.types.BaseRealmObject
import io.realm.kotlin.types.RealmAny

internal class LogEntrySetValue103(obj: RealmObjectReference<LogEntry>, key: Long, value: Any, updatePolicy: UpdatePolicy, cache: MutableMap<Any, RealmObjectReference<out BaseRealmObject>?>) : Function1<RealmAny, Any> {
    private val obj: RealmObjectReference<LogEntry>

    private val key: Long

    private val value: Any

    private val updatePolicy: UpdatePolicy

    private val cache: MutableMap<Any, RealmObjectReference<out BaseRealmObject>?>

    override fun invoke(realmValue: RealmAny): Any {
        val list: NativePointer<RealmListT> = RealmInterop.realm_set_list(obj.objectPointer, PropertyKey(key))
        // Clearing before inserting at 0 leaves exactly the elements of value in their order: for
        // a value list [a, b] the result is [a, b].
        RealmInterop.realm_list_clear(list)
        // value must be a RealmAny, otherwise the cast throws ClassCastException before anything
        // is inserted.
        return realmAnyListOperator(obj.mediator, obj.owner, list, false, false)
            .insertAll(
                0,
                (value as RealmAny).asList(),
                updatePolicy,
                cache
            )
    }

    init {
        this.obj = obj
        this.key = key
        this.value = value
        this.updatePolicy = updatePolicy
        this.cache = cache
    }
}
