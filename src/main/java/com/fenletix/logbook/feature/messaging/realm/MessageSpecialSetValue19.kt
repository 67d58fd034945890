/*
 * Sets a mixed property, found by its key on a managed object, to a native list and empties that
 * list. It then inserts every element of the captured value's list from index 0, using the given
 * update policy and cache. The inserter's result is what this function returns.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.fenletix.logbook.feature.messaging.realm

import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.realmAnyListOperator
import io.realm.kotlin.internal.interop.RealmInterop
import io.realm.kotlin.types.BaseRealmObject
import io.realm.kotlin.types.RealmAny

class MessageSpecialSetValue19(private val obj: RealmObjectReference<*>,
                               private val key: Long,
                               private val value: Any,
                               private val updatePolicy: UpdatePolicy,
                               private val cache: MutableMap<BaseRealmObject, BaseRealmObject>) :
    Function1<RealmAny, Any> {
  override fun invoke(realmValue: RealmAny): Any {
    val pointer = RealmInterop.realm_set_list(obj.objectPointer, PropertyKey(key))
    // Clearing first makes this a full replacement, so nothing from the list's earlier contents is
    // left behind.
    RealmInterop.realm_list_clear(pointer)
    // Casting the captured value to RealmAny throws ClassCastException for any other type; asList
    // supplies the elements that are inserted.
    return realmAnyListOperator(obj.mediator, obj.owner, pointer, false, false).insertAll(0,
        (value as RealmAny).asList(), updatePolicy, cache)
  }
}
