/*
 * Replaces the contents of a dictionary property with the dictionary carried by the value given at
 * construction. The argument to invoke is ignored. The native dictionary is fetched by property
 * key, emptied, then filled with putAll using the stored updatePolicy and cache.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.fenletix.logbook.feature.instruments.realm

import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmInterop
import io.realm.kotlin.internal.realmAnyMapOperator
import io.realm.kotlin.types.RealmAny

class HistoryDataSetValue12(private val obj: RealmObjectReference<HistoryData>, private val key: Long, private val value: Any?, private val updatePolicy: UpdatePolicy, private val cache: MutableMap<Any, Any?>) : (RealmAny) -> (Unit) {
    override fun invoke(realmValue: RealmAny) {
        val pointer =
            RealmInterop.realm_set_dictionary(
                obj.objectPointer,
                PropertyKey(key)
            )
        // Without this clear, putAll would only add or overwrite entries, so keys absent from the
        // new dictionary would survive.
        RealmInterop.realm_dictionary_clear(pointer)
        // value must be a RealmAny that holds a dictionary, and the cast throws when it is
        // anything else.
        realmAnyMapOperator(
            obj.mediator,
            obj.owner,
            pointer,
            false,
            false
        ).putAll((value as RealmAny).asDictionary(), updatePolicy, cache)
    }
}
