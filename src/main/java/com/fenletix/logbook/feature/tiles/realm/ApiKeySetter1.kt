/*
 * Binds a managed object reference and a raw property key into a one-argument function that writes
 * a prepared RealmValue transport into that property.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.fenletix.logbook.feature.tiles.realm

import io.realm.kotlin.internal.RealmObjectHelper
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmValue

/**
 * Writes an already converted value transport into the property stored under [key].
 */
class ApiKeySetter1(private val obj: RealmObjectReference<io.realm.kotlin.types.BaseRealmObject>, private val key: Long) : Function1<RealmValue, kotlin.Unit> {
    override fun invoke(realmValue: RealmValue) {
        // The Long key is wrapped in a PropertyKey on every call, and the value is passed through
        // unchanged, so any conversion has to be done by the caller.
        RealmObjectHelper.setValueTransportByKey(obj, PropertyKey(key), realmValue)
    }
}
