/*
 * Replaces one Anchor property with a dictionary built from a RealmAny value held since
 * construction. invoke makes the column at the given key a dictionary, clears its entries, and
 * then copies every key-value pair in through a map operator, which receives the update policy and
 * the object cache.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.fenletix.logbook.feature.anchor_alarm.realm

import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.realmAnyMapOperator
import io.realm.kotlin.internal.interop.NativePointer
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmInterop
import io.realm.kotlin.internal.interop.RealmMapT
import io.realm.kotlin.types.BaseRealmObject
import io.realm.kotlin.types.RealmAny

class AnchorSetRealmAnyMap(
    private val obj: RealmObjectReference<Anchor>,
    private val key: Long,
    private val value: Any,
    private val updatePolicy: UpdatePolicy,
    private val cache: MutableMap<BaseRealmObject, BaseRealmObject>,
) : (RealmAny) -> Unit {
    /**
     * Clearing before putAll leaves the column holding only the entries of the new value, never a
     * mix of old and new keys.
     */
    override fun invoke(realmValue: RealmAny) {
        // Set the dictionary value.
        val objectRef: NativePointer<RealmMapT> = RealmInterop.realm_set_dictionary(
            obj.objectPointer,
            PropertyKey(key)
        )

        // Clear the old dictionary.
        RealmInterop.realm_dictionary_clear(objectRef)

        // Insert the new values into the map.
        realmAnyMapOperator(
            obj.mediator,
            obj.owner,
            objectRef,
            false,
            false
        ).putAll(
                (value as RealmAny).asDictionary(),
                updatePolicy,
                cache
            )
    }
}
