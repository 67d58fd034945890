/*
 * Replaces a list property of a managed Realm object with the elements of the RealmAny list held
 * in value. The suppressed visibility errors let it call Realm's internal interop functions.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.fenletix.android.feature.contacts.realm

import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmInterop
import io.realm.kotlin.internal.realmAnyListOperator
import io.realm.kotlin.types.BaseRealmObject
import io.realm.kotlin.types.RealmAny

class PersonListSetter3(
  private val obj: RealmObjectReference<*>,
  private val key: Long,
  private val value: Any,
  private val updatePolicy: UpdatePolicy,
  private val cache: MutableMap<BaseRealmObject, BaseRealmObject>,
) : Function1<RealmAny, Any> {
  override fun invoke(it: RealmAny): Any {
    val pointer = RealmInterop.realm_set_list(obj.objectPointer, PropertyKey(key))
    // Clearing first leaves the property with only the new elements rather than the old ones
    // followed by them. The insert at index 0 then fills the now-empty list in order.
    RealmInterop.realm_list_clear(pointer)
    return realmAnyListOperator(obj.mediator, obj.owner, pointer, false, false)
      .insertAll(0, (value as RealmAny).asList(), updatePolicy, cache)
  }
}
