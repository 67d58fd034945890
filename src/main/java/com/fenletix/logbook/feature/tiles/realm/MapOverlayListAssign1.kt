/*
 * Rewrites one mixed property of a managed object as a native list holding the elements of the
 * RealmAny captured at construction, returning what insertAll returns; the invoke argument is
 * unused.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.fenletix.logbook.feature.tiles.realm

import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmInterop
import io.realm.kotlin.internal.realmAnyListOperator
import io.realm.kotlin.types.BaseRealmObject
import io.realm.kotlin.types.RealmAny

class MapOverlayListAssign1(
    private val obj: RealmObjectReference<*>,
    private val key: Long,
    private val value: Any?,
    private val updatePolicy: UpdatePolicy,
    private val cache: MutableMap<BaseRealmObject, BaseRealmObject>
) : Function1<RealmAny, Any> {

    // Replaces the list stored under the key with the elements of the captured value
    override fun invoke(kotlinValue: RealmAny): Any {
        val realmList = RealmInterop.realm_set_list(obj.objectPointer, PropertyKey(key))
        // The list is emptied first, so inserting at index 0 yields exactly the captured elements
        // in their original order.
        RealmInterop.realm_list_clear(realmList)
        // updatePolicy and cache go straight to insertAll.
        return realmAnyListOperator(obj.mediator, obj.owner, realmList, false, false)
            .insertAll(
                0,
                (value as RealmAny).asList(),
                updatePolicy,
                cache
            )
    }
}
