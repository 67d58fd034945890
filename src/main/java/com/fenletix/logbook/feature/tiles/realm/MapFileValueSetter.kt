/*
 * Writes an already converted RealmValue straight into one property of a managed Realm object by
 * its key. It does no type conversion and copies nothing. invoke simply delegates to
 * invokeTransport, so either entry point gives the same write.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.fenletix.logbook.feature.tiles.realm

import io.realm.kotlin.internal.RealmObjectHelper
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmValue
import io.realm.kotlin.types.BaseRealmObject

private class MapFileValueSetter(private val obj: RealmObjectReference<BaseRealmObject>, private val key: PropertyKey) : (RealmValue) -> Unit {
    override fun invoke(realmValue: RealmValue) {
        invokeTransport(realmValue)
    }

    fun invokeTransport(realmValue: RealmValue) {
        RealmObjectHelper.setValueTransportByKey(
            obj,
            key,
            realmValue
        )
    }
}
