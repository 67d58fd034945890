/*
 * Passes a native RealmValue straight to the object helper's key-based write, with no conversion,
 * copying or ownership check.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.fenletix.logbook.feature.messaging.realm

import io.realm.kotlin.internal.RealmObjectHelper
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmValue
import kotlin.jvm.functions.Function1

// Writes an already converted value under [key].
class MessageValueSetter29 (private val obj: RealmObjectReference<*>, private val key: Long): Function1<Any?, Unit> {
  /**
   * A null argument, or any argument that is not a RealmValue, fails this cast and throws.
   */
  override operator fun invoke(p1: Any?): Unit = invoke(p1 as RealmValue)
  operator fun invoke(realmValue: RealmValue) {
    RealmObjectHelper.setValueTransportByKey(obj, PropertyKey(key), realmValue)
  }
}
