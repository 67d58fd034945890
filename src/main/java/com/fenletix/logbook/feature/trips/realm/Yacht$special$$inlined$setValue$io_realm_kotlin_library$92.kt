/*
 * Replaces the contents of a dictionary property with the entries of a captured RealmAny value.
 * invoke obtains the native dictionary for the property key and clears it. It then puts each new
 * entry through a map operator tied to the object's mediator and owner, with updatePolicy and
 * cache for imported values.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.fenletix.logbook.feature.trips.realm

import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmInterop
import io.realm.kotlin.internal.realmAnyMapOperator
import io.realm.kotlin.types.BaseRealmObject
import io.realm.kotlin.types.RealmAny

@Suppress("unused")
public class `Yacht$special$$inlined$setValue$io_realm_kotlin_library$92`(
    private val obj: RealmObjectReference<BaseRealmObject>,
    private val key: PropertyKey,
    private val value: Any?,
    private val updatePolicy: UpdatePolicy,
    private val cache: MutableMap<BaseRealmObject, BaseRealmObject>
) : Function1<RealmAny, Unit> {
    public override fun invoke(realmValue: RealmAny) {
        // Replaces the stored dictionary with the entries of the assigned value
        val nativePointer = RealmInterop.realm_set_dictionary(
            obj.objectPointer,
            key
        )
        // Clearing first makes the result exactly the new entries; otherwise old keys absent from
        // the new value would remain.
        RealmInterop.realm_dictionary_clear(nativePointer)
        realmAnyMapOperator(obj.mediator,
            obj.owner,
            nativePointer,
            false,
            false
        ).putAll(
            (value as RealmAny).asDictionary(),
            updatePolicy,
            cache
        )
    }
}
