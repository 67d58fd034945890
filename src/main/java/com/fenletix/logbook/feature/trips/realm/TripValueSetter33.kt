/*
 * Writes a caller-supplied transport value into the property with the fixed key, with no
 * conversion, copying or validity check of its own.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.fenletix.logbook.feature.trips.realm

import io.realm.kotlin.internal.RealmObjectHelper
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmValue
import io.realm.kotlin.types.RealmObject

// Writes an already converted transport value under the property key.
internal class TripValueSetter33 (
  private val `$obj`: RealmObjectReference<out RealmObject>,
  private val `$key`: Long
) : Function1<RealmValue, Unit> {
  override fun invoke(realmValue: RealmValue) {
    // The value must already match the property's type, since it is passed through unchanged.
    RealmObjectHelper.setValueTransportByKey(`$obj`, PropertyKey(`$key`), realmValue)
  }
}
