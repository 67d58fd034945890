/*
 * Overwrites a list property of a managed object: it fetches a native list handle for the key,
 * empties it and inserts the elements of the RealmAny given at construction.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.fenletix.logbook.feature.messaging.realm

import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmInterop
import io.realm.kotlin.internal.realmAnyListOperator
import io.realm.kotlin.types.BaseRealmObject
import io.realm.kotlin.types.RealmAny
import kotlin.jvm.functions.Function1

// Replaces the list stored under [key] with the elements of [value].
class MessageListSetter3 (private val obj: RealmObjectReference<*>, private val key: Long, private val value: Any?, private val updatePolicy: UpdatePolicy, private val cache: MutableMap<BaseRealmObject, BaseRealmObject>): Function1<RealmAny, Any?> {
  override operator fun invoke(realmValue: RealmAny): Any? {
    val list = RealmInterop.realm_set_list(obj.objectPointer, PropertyKey(key))
    // Without the clear, inserting at index 0 would put the new elements before the old ones: old
    // [x, y] with new [p] would give [p, x, y].
    RealmInterop.realm_list_clear(list)
    return realmAnyListOperator(obj.mediator, obj.owner, list, false, false).insertAll(0, (value as RealmAny?)!!.asList(), updatePolicy, cache)
  }
}
