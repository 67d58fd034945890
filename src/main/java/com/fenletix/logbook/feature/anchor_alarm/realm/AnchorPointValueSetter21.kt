/*
 * Writes an already converted RealmValue into one property of a managed Realm object, found by its
 * key, with no checking or copying. The Suppress annotation opens Realm internals.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.fenletix.logbook.feature.anchor_alarm.realm

import io.realm.kotlin.internal.RealmObjectHelper
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmValue

public class AnchorPointValueSetter21(
  private val obj: RealmObjectReference<*>,
  private val key: Long,
) : (RealmValue) -> Unit {
  public override fun invoke(realmValue: RealmValue): Unit =
      RealmObjectHelper.setValueTransportByKey(this.obj, PropertyKey(this.key), realmValue)
}
