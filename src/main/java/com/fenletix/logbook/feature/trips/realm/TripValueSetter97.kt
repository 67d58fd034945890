/*
 * Writes an already built RealmValue straight into one property of a managed Trip, selected by
 * property key. It does no import, check or conversion of its own, and the suppression opens the
 * library's internal API.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.fenletix.logbook.feature.trips.realm

import io.realm.kotlin.internal.RealmObjectHelper
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmValue

public class `Trip$special$$inlined$setValue$io_realm_kotlin_library$97`(
  private val `obj`: RealmObjectReference<Trip>,
  private val key: Long,
) : (RealmValue) -> Unit {
  public override fun invoke(realmValue: RealmValue) {
    RealmObjectHelper.setValueTransportByKey(`obj`, PropertyKey(key), realmValue)
  }
}
