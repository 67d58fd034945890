/*
 * Callable that refills one list property of a managed Realm object, picked by a raw property key,
 * from a RealmAny list captured at construction, and returns whatever the list operator's
 * insertAll returns; the suppressions allow calls into internal Realm APIs.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.fenletix.logbook.feature.trips.realm

import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.realmAnyListOperator
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmInterop
import io.realm.kotlin.types.BaseRealmObject
import io.realm.kotlin.types.RealmAny

class YachtSetListValue115(
    private val obj: RealmObjectReference<*>,
    private val key: Long,
    private val value: Any?,
    private val updatePolicy: io.realm.kotlin.UpdatePolicy,
    private val cache: kotlin.collections.MutableMap<BaseRealmObject, BaseRealmObject>,
) : kotlin.jvm.functions.Function1<RealmAny,Any?> {

    // Replaces the stored list with the elements of the list held by [value].
    override fun invoke(realmValue: RealmAny): Any? {
        val listTransport = RealmInterop.realm_set_list(obj.objectPointer, PropertyKey(key))
        RealmInterop.realm_list_clear(listTransport)
        // Throws if value is null or does not hold a RealmAny.
        val realmAnyTransport = (value as RealmAny)
        val operator = realmAnyListOperator(obj.mediator, obj.owner, listTransport, false, false)
        // After the clear the list has size 0, so index 0 is the only valid insert position:
        // stored [x, y, z] with source [1, 2] becomes [1, 2].
        return operator.insertAll(0, realmAnyTransport.asList(), updatePolicy, cache)
    }
}
