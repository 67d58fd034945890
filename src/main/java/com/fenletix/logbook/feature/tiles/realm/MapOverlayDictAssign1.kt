/*
 * Rewrites one mixed property of a managed object as a native dictionary holding the entries of
 * the RealmAny captured at construction; the argument passed to invoke is never read.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.fenletix.logbook.feature.tiles.realm

import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmInterop
import io.realm.kotlin.internal.realmAnyMapOperator
import io.realm.kotlin.types.BaseRealmObject
import io.realm.kotlin.types.RealmAny

class MapOverlayDictAssign1(
    private val obj: RealmObjectReference<*>,
    private val key: Long,
    private val value: Any?,
    private val updatePolicy: UpdatePolicy,
    private val cache: MutableMap<BaseRealmObject, BaseRealmObject>
) : Function1<RealmAny, Unit> {

    // Replaces the dictionary stored under the key with the entries of the captured value
    override fun invoke(kotlinValue: RealmAny) {
        val realmDictionary = RealmInterop.realm_set_dictionary(obj.objectPointer, PropertyKey(key))
        // Clearing before putAll means no earlier entries survive, so the result holds only the
        // captured entries.
        RealmInterop.realm_dictionary_clear(realmDictionary)
        // The cast fails unless value is a non-null RealmAny; updatePolicy and cache are passed
        // straight to putAll.
        realmAnyMapOperator(obj.mediator, obj.owner, realmDictionary, false, false)
            .putAll(
                (value as RealmAny).asDictionary(),
                updatePolicy,
                cache
            )
    }
}
