// Calls into Realm's internal API, as the Realm compiler plugin does.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.fenletix.logbook.feature.trips.realm

import io.realm.kotlin.internal.RealmObjectHelper.setValueTransportByKey
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmValue

/**
 * Writes a prepared RealmValue into obj's property picked by the column key, without any
 * conversion or ownership checks of its own.
 */
public class LogEntryValueSetter149(private val obj: RealmObjectReference<*>, private val key: Long) : (RealmValue) -> Unit {
  public override fun invoke(realmValue: RealmValue) {
    // The column key is wrapped in a PropertyKey for each call.
    setValueTransportByKey(obj, PropertyKey(key), realmValue)
  }
}
