/*
 * Passes an already converted RealmValue straight to one property of a managed object, addressed
 * by its numeric key wrapped in PropertyKey, without converting or checking it.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.fenletix.logbook.feature.anchor_alarm.realm

import io.realm.kotlin.internal.RealmObjectHelper
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmValue

// Writes the given value transport directly to the property key.
internal class AnchorSpecialInlinedSetValue29(private val obj: RealmObjectReference<*>, private val key: Long) :
    (RealmValue) -> Unit {
    override fun invoke(value: RealmValue) {
        RealmObjectHelper.setValueTransportByKey(obj, PropertyKey(key), value)
    }
}
