@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.fenletix.logbook.feature.trip_preparation.realm

import io.realm.kotlin.internal.RealmObjectHelper
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmValue

// Writes an already converted value transport into the property with the given key
class TripPreparationValueSetter(
    private val obj: RealmObjectReference<TripPreparation>,
    private val key: Long,
) : (RealmValue) -> Unit {
    override fun invoke(value: RealmValue) {
        // The value is written as given. The key must belong to a property of obj's class, and the
        // value's type must match that property.
        RealmObjectHelper.setValueTransportByKey(obj, PropertyKey(key), value)
    }
}
