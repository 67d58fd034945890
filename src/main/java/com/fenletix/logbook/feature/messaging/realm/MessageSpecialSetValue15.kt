/*
 * Replaces the list stored in a mixed property with a new list. The property is found by its key
 * on a managed object. The property is set to a native list and that list is emptied. Then every
 * element of the captured value's list is inserted, using the given update policy and object
 * cache. The suppression lets this code reach Realm's internal APIs.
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

class MessageSpecialSetValue15(private val obj: RealmObjectReference<*>,
                               private val key: Long,
                               private val value: Any,
                               private val updatePolicy: UpdatePolicy,
                               private val cache: MutableMap<BaseRealmObject, BaseRealmObject>) :
    Function1<RealmAny, Any> {
  override fun invoke(realmValue: RealmAny): Any {
    val pointer = RealmInterop.realm_set_list(obj.objectPointer, PropertyKey(key))
    // The list is cleared first, so the property ends up holding only the new elements and none
    // from an earlier list.
    RealmInterop.realm_list_clear(pointer)
    // Inserting the whole list at index 0 keeps the elements in their source order; the cast
    // throws ClassCastException if the value is not a RealmAny.
    return realmAnyListOperator(obj.mediator, obj.owner, pointer, false, false).insertAll(0,
        (value as RealmAny).asList(), updatePolicy, cache)
  }
}
