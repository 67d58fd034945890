/*
 * Holds a managed PointOfInterest reference and a raw property key, and writes any RealmValue
 * transport it is invoked with into that property through RealmObjectHelper.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.fenletix.logbook.feature.pois.realm

import io.realm.kotlin.internal.RealmObjectHelper
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmValue

/** Writes a transport value into a property of a managed [PointOfInterest]. */
@Suppress("unused")
class PointOfInterestSetValue13(
    private val `obj`: RealmObjectReference<PointOfInterest>,
    private val `key`: Long
) : Function1<RealmValue, Unit> {
    override fun invoke(realmValue: RealmValue) {
        // This class does no type check of its own, so the transport must already suit the
        // property behind the key.
        RealmObjectHelper.setValueTransportByKey(obj, PropertyKey(key), realmValue)
    }
}
