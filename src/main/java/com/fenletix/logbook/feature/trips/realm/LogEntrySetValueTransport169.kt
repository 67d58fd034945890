/*
 * Writes a RealmValue that the caller has already converted straight into property `$key` of
 * `$obj`, with no conversion or object import in this class.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.fenletix.logbook.feature.trips.realm

import io.realm.kotlin.internal.RealmObjectHelper
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmValue
import io.realm.kotlin.types.BaseRealmObject

/** Writes an already converted value transport into the property. */
@Suppress("unchecked_cast")
class LogEntrySetValueTransport169(private val `$obj`: RealmObjectReference<out BaseRealmObject>,
                                   private val `$key`: Long
) : Function1<RealmValue, Unit> {
    override fun invoke(realmValue: RealmValue) {
        // The stored `$key` is wrapped in a PropertyKey on each call, so one instance can be
        // invoked repeatedly for the same property.
        RealmObjectHelper.setValueTransportByKey(
            `$obj`,
            PropertyKey(`$key`),
            realmValue
        )
    }
}
