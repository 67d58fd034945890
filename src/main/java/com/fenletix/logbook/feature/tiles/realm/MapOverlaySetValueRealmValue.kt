/*
 * Writes an already built RealmValue by key into one property of a managed object. It checks no
 * validity and allocates or frees no memory, so whatever backs p1 stays with the caller.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.fenletix.logbook.feature.tiles.realm

import io.realm.kotlin.internal.RealmObjectHelper
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.RealmValue

class MapOverlaySetValueRealmValue(
    private val obj: RealmObjectReference<*>,
    private val key: Long
) : (RealmValue) -> Unit {
    override fun invoke(p1: RealmValue) {
        return RealmObjectHelper.setValueTransportByKey(obj = obj, key = key, newRealmValue = p1)
    }
}
