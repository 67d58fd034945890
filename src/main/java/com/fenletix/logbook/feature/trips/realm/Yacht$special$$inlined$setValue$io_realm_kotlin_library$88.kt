/*
 * Resets a dictionary-typed property of a managed object to the dictionary inside a captured
 * RealmAny. invoke gets a native dictionary handle for the property by key and empties it. It then
 * writes every new entry through a map operator built from the object's mediator and owner, with
 * updatePolicy and cache passed along.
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
public class `Yacht$special$$inlined$setValue$io_realm_kotlin_library$88`(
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
        // Without this clear, keys missing from the new value would remain beside the newly put
        // entries.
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
