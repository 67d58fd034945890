// The Realm helpers used here are internal to the Realm library
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.fenletix.logbook.feature.navigation.realm

import io.realm.kotlin.internal.RealmObjectHelper
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmValue

/**
 * Writer with the same behaviour as WayPointSetValueTransport, which stores a RealmValue into the
 * property identified by key on the referenced WayPoint.
 */
internal class WayPointSetValueTransportAlt(
    private val obj: RealmObjectReference<WayPoint>,
    private val key: Long,
) : Function1<RealmValue, Unit> {
    public override operator fun invoke(value: RealmValue) {
        setValueTransport(value)
    }
    /**
     * Wraps key in a PropertyKey on every call and delegates the write to setValueTransportByKey,
     * while invoke simply forwards to this method.
     */
    public fun setValueTransport(realmValue: RealmValue) {
        RealmObjectHelper.setValueTransportByKey(this.obj, PropertyKey(this.key), realmValue)
    }
}
