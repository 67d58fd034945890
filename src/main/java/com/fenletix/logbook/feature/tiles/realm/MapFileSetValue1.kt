/*
 * Writes a RealmValue that has already been converted into one property of a managed MapFile. The
 * target object and the numeric property key are fixed when the instance is built, and each call
 * writes its argument there.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.fenletix.logbook.feature.tiles.realm

import io.realm.kotlin.internal.RealmObjectHelper
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmValue

public class MapFileSetValue1(
    private val obj: RealmObjectReference<MapFile>,
    private val key: Long
) : (RealmValue) -> Unit {
    override fun invoke(realmValue: RealmValue) {
        // The raw Long key is wrapped in a PropertyKey on each call, and the storage layer does
        // the actual write.
        RealmObjectHelper.setValueTransportByKey(obj, PropertyKey(key), realmValue)
    }
}
