/*
 * On each call, replaces a dictionary property of a managed object with the entries of the
 * captured value, using the reference, key, policy and cache fixed at construction.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.fenletix.logbook.feature.trips.realm

import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmInterop
import io.realm.kotlin.internal.realmAnyMapOperator
import io.realm.kotlin.types.BaseRealmObject
import io.realm.kotlin.types.RealmAny
import io.realm.kotlin.types.RealmObject

// Replaces the dictionary stored under the property key with the dictionary held by the given RealmAny value.
internal class TripMapSetter36 (
  private val `$obj`: RealmObjectReference<out RealmObject>,
  private val `$key`: Long,
  private val `$value`: Any,
  private val `$updatePolicy`: UpdatePolicy,
  private val `$cache`: MutableMap<BaseRealmObject, BaseRealmObject>
) : Function1<RealmAny, Unit> {
  override fun invoke(realmValue: RealmAny) {
    val pointer = RealmInterop.realm_set_dictionary(`$obj`.objectPointer, PropertyKey(`$key`))
    // Emptying first drops stale keys: old {x, y} given new {y, z} ends as {y, z}.
    RealmInterop.realm_dictionary_clear(pointer)
    // A captured value that is not a RealmAny fails the cast before any entry is added.
    realmAnyMapOperator(`$obj`.mediator, `$obj`.owner, pointer, false, false).putAll((`$value` as RealmAny).asDictionary(), `$updatePolicy`, `$cache`)
  }
}
