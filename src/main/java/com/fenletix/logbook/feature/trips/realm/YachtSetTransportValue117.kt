/*
 * Callable that writes an already-built RealmValue transport into the property of a managed Realm
 * object named by a raw key, with no conversion or checks of its own.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.fenletix.logbook.feature.trips.realm

import io.realm.kotlin.internal.RealmObjectHelper
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmValue

class YachtSetTransportValue117(
    private val obj: RealmObjectReference<*>,
    private val key: Long,
) : kotlin.jvm.functions.Function1<RealmValue,Unit> {

    override fun invoke(realmValue: RealmValue) {
        RealmObjectHelper.setValueTransportByKey(obj, PropertyKey(key), realmValue)
    }
}
