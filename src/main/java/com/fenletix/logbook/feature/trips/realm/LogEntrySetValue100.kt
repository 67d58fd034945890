/*
 * Replaces the dictionary property named by key on a managed LogEntry with the entries of the
 * stored value. invoke gets the dictionary for that key from the native layer and clears it. It
 * then puts every entry of value, read as a RealmAny dictionary, through a RealmAny map operator
 * that receives updatePolicy and cache.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.fenletix.logbook.feature.trips.realm

import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.realmAnyMapOperator
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.NativePointer
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmInterop
import io.realm.kotlin.internal.interop.RealmMapT
import io.realm.kotlin.types.BaseRealmObject
import io.realm.kotlin.types.RealmAny

internal class LogEntrySetValue100(obj: RealmObjectReference<LogEntry>, key: Long, value: Any, updatePolicy: UpdatePolicy, cache: MutableMap<Any, RealmObjectReference<out BaseRealmObject>?>) : Function1<RealmAny, Unit> {
    private val obj: RealmObjectReference<LogEntry>

    private val key: Long

    private val value: Any

    private val updatePolicy: UpdatePolicy

    private val cache: MutableMap<Any, RealmObjectReference<out BaseRealmObject>?>

    override fun invoke(realmValue: RealmAny) {
        val dictionary: NativePointer<RealmMapT> = RealmInterop.realm_set_dictionary(obj.objectPointer, PropertyKey(key))
        // Clearing first makes the dictionary hold only the entries of value, so any keys from
        // before are dropped.
        RealmInterop.realm_dictionary_clear(dictionary)
        // value must be a RealmAny, otherwise the cast throws ClassCastException before anything
        // is put.
        realmAnyMapOperator(obj.mediator, obj.owner, dictionary, false, false)
            .putAll(
                (value as RealmAny).asDictionary(),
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
