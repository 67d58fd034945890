/*
 * Writes a RealmAny list into one list property of a managed Realm object, and is called as a
 * function. The native list for the property key is fetched and cleared, then refilled from the
 * stored value. The Suppress annotation lets the code use Realm's internal members.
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

public class AnchorPointListSetter23(
  private val obj: RealmObjectReference<*>,
  private val key: Long,
  private val value: Any,
  private val updatePolicy: UpdatePolicy,
  private val cache: MutableMap<BaseRealmObject, BaseRealmObject>,
) : (RealmAny) -> Any {
  public override fun invoke(realmValue: RealmAny): Any {
    // Replaces the whole list content with the elements of the stored value
    val nativePointer = RealmInterop.realm_set_list(this.obj.objectPointer, PropertyKey(this.key))
    // Clearing first makes the insert at index 0 a full replacement rather than a prepend onto old
    // elements.
    RealmInterop.realm_list_clear(nativePointer)
    return realmAnyListOperator(this.obj.mediator, this.obj.owner, nativePointer, false, false).insertAll(0, (this.value as RealmAny).asList(), this.updatePolicy, this.cache)
  }
}
