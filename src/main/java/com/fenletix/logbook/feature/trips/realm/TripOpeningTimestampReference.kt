/*
 * Exposes Trip.openingTimestamp as a mutable property reference; get and set cast the receiver to
 * Trip, and set throws unless given a non-null RealmInstant.
 */
package com.fenletix.logbook.feature.trips.realm

import io.realm.kotlin.types.RealmInstant
import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object TripOpeningTimestampReference : MutablePropertyReference1Impl(Trip::class.java, "openingTimestamp", "getOpeningTimestamp()Lio/realm/kotlin/types/RealmInstant;", 0) {
    override fun get(receiver: Any?): Any? = (receiver as Trip).openingTimestamp

    override fun set(receiver: Any?, value: Any?) {
        (receiver as Trip).openingTimestamp = value as RealmInstant
    }
}
