/*
 * Writes a transport value that has already been converted straight into the property with the
 * given key on a managed object. It does no conversion, no copying and no handling of collections.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.fenletix.logbook.feature.messaging.realm

import io.realm.kotlin.internal.RealmObjectHelper
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.RealmValue

class MessageSpecialSetValue17(
    private val obj: RealmObjectReference<*>,
    private val key: Long
) : Function1<RealmValue, Unit> {
  override fun invoke(realmValue: RealmValue) = RealmObjectHelper.setValueTransportByKey(obj, key,
      realmValue)
}
