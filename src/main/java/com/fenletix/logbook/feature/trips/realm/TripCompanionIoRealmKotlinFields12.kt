/*
 * Mutable property reference for a Trip's closingTimestamp, with the receiver cast to Trip on each
 * call.
 */
package com.fenletix.logbook.feature.trips.realm

import io.realm.kotlin.types.RealmInstant
import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object TripCompanionIoRealmKotlinFields12 : MutablePropertyReference1Impl(Trip::class.java, "closingTimestamp", "getClosingTimestamp()Lio/realm/kotlin/types/RealmInstant;", 0) {
    @Suppress("UNCHECKED_CAST")
    override fun get(receiver: Any?): RealmInstant? { return (receiver as Trip).closingTimestamp }

    /**
     * Null passes the nullable cast and clears the timestamp; a value that is not a RealmInstant
     * throws ClassCastException.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as Trip).closingTimestamp = value as RealmInstant?
    }
}
