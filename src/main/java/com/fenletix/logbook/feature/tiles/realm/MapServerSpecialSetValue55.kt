/*
 * Overwrites the list property of a managed MapServer, chosen by its numeric key, with the
 * elements of the captured RealmAny list. invoke fetches the native list for the key, clears it,
 * and inserts all elements from index 0 through a list operator with the given update policy and
 * cache, returning what insertAll returns.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.fenletix.logbook.feature.tiles.realm

import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.realmAnyListOperator
import io.realm.kotlin.internal.interop.NativePointer
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmInterop
import io.realm.kotlin.internal.interop.RealmListT
import io.realm.kotlin.types.BaseRealmObject
import io.realm.kotlin.types.RealmAny

class MapServerSpecialSetValue55(
  private val obj: RealmObjectReference<MapServer>,
  private val key: Long,
  private val value: Any?,
  private val updatePolicy: UpdatePolicy,
  private val cache: MutableMap<BaseRealmObject, BaseRealmObject>
) : (RealmAny) -> Any {
  override fun invoke(realmValue: RealmAny): Any {
    val listKey: NativePointer<RealmListT> = RealmInterop.realm_set_list(obj.objectPointer, PropertyKey(key))
    // Without this clear, old elements would stay after the inserted ones.
    RealmInterop.realm_list_clear(listKey)
    // value must be a non-null RealmAny, otherwise the cast throws.
    return realmAnyListOperator(obj.mediator, obj.owner, listKey, false, false)
      .insertAll(0, (value as RealmAny).asList(), updatePolicy, cache)
  }
}
