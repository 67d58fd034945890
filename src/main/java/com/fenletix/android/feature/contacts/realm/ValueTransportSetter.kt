/*
 * Passes a RealmValue straight to one Person property, identified by key, using
 * RealmObjectHelper.setValueTransportByKey from Realm internal API.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.fenletix.android.feature.contacts.realm

import io.realm.kotlin.internal.RealmObjectHelper
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmValue

class ValueTransportSetter(private val obj: RealmObjectReference<Person>,
                           private val key: Long) : (RealmValue) -> Unit {
    /**
     * No conversion happens here; the value is written as given, with the key wrapped in
     * PropertyKey each time.
     */
    override fun invoke(realmValue: RealmValue) = setValueTransport(realmValue)
    private fun setValueTransport(realmValue: RealmValue) = RealmObjectHelper.setValueTransportByKey(obj, PropertyKey(key), realmValue)
}
