/*
 * Callable that overwrites one dictionary property of a managed Realm object, picked by a raw
 * property key, with entries taken from a RealmAny captured at construction; the file-level
 * suppressions let it call internal Realm APIs.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.fenletix.logbook.feature.trips.realm

import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.realmAnyMapOperator
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmInterop
import io.realm.kotlin.types.BaseRealmObject
import io.realm.kotlin.types.RealmAny

class YachtSetDictionaryValue124(
    private val obj: RealmObjectReference<*>,
    private val key: Long,
    private val value: Any?,
    private val updatePolicy: io.realm.kotlin.UpdatePolicy,
    private val cache: kotlin.collections.MutableMap<BaseRealmObject, BaseRealmObject>,
) : kotlin.jvm.functions.Function1<RealmAny,Unit> {

    // Replaces the stored dictionary with the entries of the dictionary held by [value].
    override fun invoke(realmValue: RealmAny) {
        val dictionaryTransport = RealmInterop.realm_set_dictionary(obj.objectPointer, PropertyKey(key))
        // Clearing before putAll makes the result exactly the source entries: stored {c=3} with
        // source {a=1, b=2} ends as {a=1, b=2}, not three entries.
        RealmInterop.realm_dictionary_clear(dictionaryTransport)
        // Throws if value is null or does not hold a RealmAny.
        val realmAnyTransport = (value as RealmAny)
        val operator = realmAnyMapOperator(obj.mediator, obj.owner, dictionaryTransport, false, false)
        operator.putAll(realmAnyTransport.asDictionary(), updatePolicy, cache)
    }
}
