/*
 * Replaces a dictionary property of a managed Realm object with the entries of the RealmAny
 * dictionary held in value. The suppressed visibility errors let it reach Realm's internal interop
 * functions.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.fenletix.android.feature.contacts.realm

import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmInterop
import io.realm.kotlin.internal.realmAnyMapOperator
import io.realm.kotlin.types.BaseRealmObject
import io.realm.kotlin.types.RealmAny

class PersonMapSetter32(
  private val obj: RealmObjectReference<*>,
  private val key: Long,
  private val value: Any,
  private val updatePolicy: UpdatePolicy,
  private val cache: MutableMap<BaseRealmObject, BaseRealmObject>,
) : Function1<RealmAny, Unit> {
  override fun invoke(it: RealmAny) {
    val pointer = RealmInterop.realm_set_dictionary(obj.objectPointer, PropertyKey(key))
    // Clearing first means keys missing from the new dictionary do not survive. putAll then writes
    // every entry of the new dictionary.
    RealmInterop.realm_dictionary_clear(pointer)
    realmAnyMapOperator(obj.mediator, obj.owner, pointer, false, false)
      .putAll((value as RealmAny).asDictionary(), updatePolicy, cache)
  }
}
