/*
 * Binds a target object and a raw property key into a callback that writes an already converted
 * RealmValue directly to that property.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.fenletix.logbook.feature.wind.realm

import io.realm.kotlin.internal.RealmObjectHelper
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmValue

class WindProfileSpecialSetValue13(
  private val obj: RealmObjectReference<WindProfile>,
  private val key: Long,
) : Function1<RealmValue, Unit> {
  public override fun invoke(realmValue: RealmValue): Unit {
    // The value is forwarded as given, and the raw key is wrapped in PropertyKey on each call.
    RealmObjectHelper.setValueTransportByKey(obj, PropertyKey(key), realmValue)
  }
}
