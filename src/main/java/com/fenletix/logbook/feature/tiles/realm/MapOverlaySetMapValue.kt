/*
 * Replaces one dictionary-valued property of a managed Realm object with the dictionary held in a
 * RealmAny, through internal Realm interop calls that the file-level suppression makes reachable.
 * The target, the key, the policy and the cache are set at construction, and invoke performs the
 * write and returns nothing.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.fenletix.logbook.feature.tiles.realm

import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.NativePointer
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmInterop
import io.realm.kotlin.internal.interop.RealmMapT
import io.realm.kotlin.internal.realmAnyMapOperator
import io.realm.kotlin.types.RealmAny

class MapOverlaySetMapValue(
    private val obj: RealmObjectReference<*>,
    private val key: Long,
    private val value: Any?,
    private val updatePolicy: UpdatePolicy,
    private val cache: Map<*, *>
) : (RealmAny) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: RealmAny) {
        val pointer: NativePointer<RealmMapT> = RealmInterop.realm_set_dictionary(obj.objectPointer, PropertyKey(key))
        // Clear dictionary before inserting as `obj` may already contain values under the key
        RealmInterop.realm_dictionary_clear(pointer)
        val setterOperator =
            realmAnyMapOperator(obj.mediator, obj.owner, pointer, false, false)
        // putAll on the cleared dictionary leaves only value's entries, so a stored {k1: 1} given
        // {k2: 2} becomes {k2: 2}. The entries come from value, and p1 is not read.
        setterOperator.putAll(
            (value as RealmAny).asDictionary(),
            updatePolicy = updatePolicy,
            cache = cache as MutableMap<Any?, RealmObjectReference<*>?>
        )
    }
}
