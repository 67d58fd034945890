/*
 * Overwrites a list property of a MapServer object with the elements of the RealmAny list in the
 * value field, ignoring the invoke argument. The property is set to a list and emptied. The new
 * elements are then inserted from index 0 in order, using the stored update policy and copy cache.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.fenletix.logbook.feature.tiles.realm

import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.NativePointer
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmInterop
import io.realm.kotlin.internal.interop.RealmListT
import io.realm.kotlin.internal.realmAnyListOperator
import io.realm.kotlin.types.BaseRealmObject
import io.realm.kotlin.types.RealmAny

@Suppress(
  "UNCHECKED_CAST",
  "INVISIBLE_MEMBER",
  "INVISIBLE_REFERENCE",
  "RedundantVisibilityModifier",
)
@PublishedApi
internal class MapServerSpecialSetValue35(
  private val obj: RealmObjectReference<MapServer>,
  private val key: Long,
  private val `value`: Any?,
  private val updatePolicy: UpdatePolicy,
  private val cache: MutableMap<BaseRealmObject, BaseRealmObject>,
) : (RealmAny) -> kotlin.Any {
  public override fun invoke(realmValue: RealmAny): kotlin.Any {
    // Replaces the stored list with the elements of the given RealmAny list
    val pointer: NativePointer<RealmListT> = RealmInterop.realm_set_list(obj.objectPointer, PropertyKey(key))
    RealmInterop.realm_list_clear(pointer)
    // A null or non-RealmAny value makes the cast throw, and the insertAll result is passed back
    // as the return value.
    return realmAnyListOperator(obj.mediator, obj.owner,
      pointer, false, false).insertAll(0, (value as
      RealmAny).asList(), updatePolicy, cache)
  }
}
