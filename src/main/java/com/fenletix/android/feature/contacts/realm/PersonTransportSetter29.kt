/*
 * Writes a raw native value to the property of a managed Realm object that key identifies, using
 * Realm's internal helpers.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.fenletix.android.feature.contacts.realm

import io.realm.kotlin.internal.RealmObjectHelper
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmValue
import io.realm.kotlin.internal.interop.realm_value_t

class PersonTransportSetter29(
  private val obj: RealmObjectReference<*>,
  private val key: Long,
) : Function1<RealmValue, Unit> {
  /**
   * invoke unwraps the RealmValue to its realm_value_t, and setValueTransport wraps it again
   * before writing it.
   */
  override fun invoke(value: RealmValue) =
    setValueTransport(value.value)

  fun setValueTransport(realmValue: realm_value_t) =
    RealmObjectHelper.setValueTransportByKey(obj, PropertyKey(key), RealmValue(realmValue))
}
