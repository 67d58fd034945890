/*
 * On each call, replaces a list property of a managed object with the elements of the captured
 * value, using the reference, key, policy and cache fixed at construction.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.fenletix.logbook.feature.trips.realm

import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmInterop
import io.realm.kotlin.internal.realmAnyListOperator
import io.realm.kotlin.types.BaseRealmObject
import io.realm.kotlin.types.RealmAny
import io.realm.kotlin.types.RealmObject

// Replaces the list stored under the property key with the list held by the given RealmAny value.
internal class TripListSetter27 (
  private val `$obj`: RealmObjectReference<out RealmObject>,
  private val `$key`: Long,
  private val `$value`: Any,
  private val `$updatePolicy`: UpdatePolicy,
  private val `$cache`: MutableMap<BaseRealmObject, BaseRealmObject>
) : Function1<RealmAny, Any> {
  override fun invoke(realmValue: RealmAny): Any {
    val pointer = RealmInterop.realm_set_list(`$obj`.objectPointer, PropertyKey(`$key`))
    // Emptying first means a list of 5 that receives 3 ends with exactly those 3.
    RealmInterop.realm_list_clear(pointer)
    val realmList = realmAnyListOperator(`$obj`.mediator, `$obj`.owner, pointer, false, false)
    // Inserting at index 0 of an empty list keeps the source order.
    return realmList.insertAll(0, (`$value` as RealmAny).asList(), `$updatePolicy`, `$cache`)
  }
}
