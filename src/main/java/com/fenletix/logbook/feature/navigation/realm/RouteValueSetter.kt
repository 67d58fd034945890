/*
 * Writes an already converted RealmValue straight into the Route property chosen by a numeric key.
 * It does no conversion, ownership check or copy of its own.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.fenletix.logbook.feature.navigation.realm

import io.realm.kotlin.internal.RealmObjectHelper
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmValue

@Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
class RouteValueSetter(private val obj: RealmObjectReference<Route>, private val key: Long) : (RealmValue) -> Unit {
    override fun invoke(realmValue: RealmValue) {
        // The raw long key is wrapped in PropertyKey, the type the helper expects.
        RealmObjectHelper.setValueTransportByKey(obj, PropertyKey(key), realmValue)
    }
}
