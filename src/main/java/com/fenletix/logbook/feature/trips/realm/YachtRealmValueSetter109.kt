/*
 * Stores one primitive Yacht property by handing the given RealmValue unchanged to Realm's
 * internal setter. It reaches that setter through the suppression and adds no conversion or
 * validation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.fenletix.logbook.feature.trips.realm

import io.realm.kotlin.internal.RealmObjectHelper
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmValue

/**
 * Internal setter allowing assignment to a primitive schema property.
 */
internal class YachtRealmValueSetter109(
    val obj: RealmObjectReference<Yacht>,
    val key: PropertyKey,
) : (RealmValue) -> Unit {
    override fun invoke(realmValue: RealmValue) {
        RealmObjectHelper.setValueTransportByKey(obj, key, realmValue)
    }
}
