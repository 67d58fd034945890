/*
 * Replaces a property's contents with a list taken from the value captured at construction. The
 * property is set to a native list, that list is cleared, and every element of the captured
 * RealmAny list is inserted starting at index 0.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.fenletix.logbook.feature.wind.realm

import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmInterop
import io.realm.kotlin.internal.realmAnyListOperator
import io.realm.kotlin.types.BaseRealmObject
import io.realm.kotlin.types.RealmAny

class WindProfileSpecialSetValue11(
  private val obj: RealmObjectReference<WindProfile>,
  private val key: Long,
  private val value: Any?,
  private val updatePolicy: UpdatePolicy,
  private val cache: MutableMap<BaseRealmObject, BaseRealmObject>,
) : Function1<RealmAny, Any> {
  /**
   * The realmValue argument is not read; the captured value must be a RealmAny holding a list, or
   * the cast fails.
   */
  public override fun invoke(realmValue: RealmAny): Any {
    val list_ptr = RealmInterop.realm_set_list(obj.objectPointer, PropertyKey(key))
    // Clearing first means the property ends up holding only the inserted elements.
    RealmInterop.realm_list_clear(list_ptr)
    return realmAnyListOperator(obj.mediator, obj.owner, list_ptr, false,
        false).insertAll(0, (value as RealmAny).asList(), updatePolicy, cache)
  }
}
