/*
 * Wraps an AnchorPoint property write as a function. invoke forwards the given RealmValue
 * unchanged to the key-based setter, so any conversion to a RealmValue must already have happened
 * before the call.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.fenletix.logbook.feature.anchor_alarm.realm

import io.realm.kotlin.internal.RealmObjectHelper
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmValue

// Writes an already converted value into the property with the given key.
class AnchorPointValueSetter25(private val obj: RealmObjectReference<AnchorPoint>, private val key: PropertyKey) : Function1<RealmValue, kotlin.Unit> {
    override fun invoke(realmValue: RealmValue) {
        RealmObjectHelper.setValueTransportByKey(obj, key, realmValue)
    }
}
