/*
 * Overwrites one list property of a managed Realm object with the elements held in a RealmAny. It
 * calls Realm's internal interop API, which the suppressed visibility errors make reachable from
 * this module.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.fenletix.logbook.feature.anchor_alarm.realm

import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmInterop
import io.realm.kotlin.internal.realmAnyListOperator
import io.realm.kotlin.types.BaseRealmObject
import io.realm.kotlin.types.RealmAny

// Replaces the list stored under the property key with the elements of the given RealmAny list.
internal class AnchorSpecialInlinedSetValue27(
    private val obj: RealmObjectReference<*>,
    private val key: Long,
    private val value: Any?,
    private val updatePolicy: UpdatePolicy,
    private val cache: MutableMap<BaseRealmObject, BaseRealmObject>
) : (RealmAny) -> Any {
    /**
     * The elements are read from the captured value cast to RealmAny, so any other type throws
     * ClassCastException. insertAll's result is returned as this function's value.
     */
    override fun invoke(realmValue: RealmAny) =
        RealmInterop.realm_set_list(obj.objectPointer, PropertyKey(key)).let { listPointer ->
            RealmInterop.realm_list_clear(listPointer)
            // Clearing first means index 0 is the end of an empty list, so only the new elements
            // remain, in order. For example, old [x, y] and new [z] yield [z], not [z, x, y].
            realmAnyListOperator(obj.mediator, obj.owner, listPointer, false, false)
                .insertAll(0, (value as RealmAny).asList(), updatePolicy, cache)
        }
}
