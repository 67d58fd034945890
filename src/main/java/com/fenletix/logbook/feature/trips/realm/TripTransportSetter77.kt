/*
 * Stores the given RealmValue directly in obj's property for key, adding no checks or copying;
 * suppressing visibility lets it reach internal Realm SDK code.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.fenletix.logbook.feature.trips.realm

import io.realm.kotlin.internal.RealmObjectHelper
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmValue

class TripTransportSetter77(private val obj: RealmObjectReference<*>, private val key: Long) : (RealmValue) -> Unit  {
    override fun invoke(realmValue: RealmValue): Unit = RealmObjectHelper.setValueTransportByKey(obj, PropertyKey(key), realmValue)
}
