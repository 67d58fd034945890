/*
 * Writes an already converted RealmValue into one property of a stored point of interest, chosen
 * by key.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.fenletix.logbook.feature.pois.realm

import io.realm.kotlin.internal.RealmObjectHelper
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmValue

internal class PointOfInterestRealmValueSetter(
    private val obj: RealmObjectReference<PointOfInterest>,
    private val key: PropertyKey
) : (RealmValue) -> Unit {
    override fun invoke(value: RealmValue) {
        // The value goes straight to Realm's internal transport setter without conversion.
        RealmObjectHelper.setValueTransportByKey(obj, key, value)
    }
}
