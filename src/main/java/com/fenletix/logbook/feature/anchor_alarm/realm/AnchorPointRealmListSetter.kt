/*
 * Replaces a list property of a managed AnchorPoint with the elements of a captured RealmAny
 * value. On invoke it opens the list at the property key, empties it, then inserts every element
 * starting at index 0.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.fenletix.logbook.feature.anchor_alarm.realm

import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmInterop
import io.realm.kotlin.internal.realmAnyListOperator
import io.realm.kotlin.types.RealmAny

internal class AnchorPointRealmListSetter(
    private val obj: RealmObjectReference<AnchorPoint>,
    private val key: Long,
    private val value: Any,
    private val updatePolicy: UpdatePolicy,
    private val cache: MutableMap<Any, Any>,
) : (RealmAny) -> Any?{
    /**
     * The list comes from the constructor's value, not from the invoke argument. The cache map is
     * passed to insertAll unconverted.
     */
    override fun invoke(realmValue: RealmAny) = RealmInterop
        .realm_set_list(obj.objectPointer, PropertyKey(key))
        .let { listPointer ->
            RealmInterop.realm_list_clear(listPointer)
            realmAnyListOperator(obj.mediator, obj.owner, listPointer, false, false)
                .insertAll(0, (value as RealmAny).asList(), updatePolicy, cache)
        }
}
