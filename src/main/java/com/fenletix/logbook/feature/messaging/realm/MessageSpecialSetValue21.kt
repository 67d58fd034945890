/*
 * Stores a transport value that is already converted directly into the property with the given key
 * on a managed object. There is no conversion, copying or collection handling along the way.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.fenletix.logbook.feature.messaging.realm

import io.realm.kotlin.internal.RealmObjectHelper
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.RealmValue

class MessageSpecialSetValue21(private val obj: RealmObjectReference<*>,
                               private val key: Long) : Function1<RealmValue, Unit> {
  override fun invoke(realmValue: RealmValue) {
    RealmObjectHelper.setValueTransportByKey(obj, key, realmValue)
  }
}
