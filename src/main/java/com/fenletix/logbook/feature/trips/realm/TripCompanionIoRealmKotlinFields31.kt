/*
 * Mutable property reference for a Trip's updatedAt timestamp, casting the receiver to Trip and
 * the new value to RealmInstant on every set.
 */
package com.fenletix.logbook.feature.trips.realm

import io.realm.kotlin.types.RealmInstant
import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object TripCompanionIoRealmKotlinFields31 : MutablePropertyReference1Impl(Trip::class.java, "updatedAt", "getUpdatedAt()Lio/realm/kotlin/types/RealmInstant;", 0) {
    @Suppress("UNCHECKED_CAST")
    override fun get(receiver: Any?): RealmInstant? { return (receiver as Trip).updatedAt }

    override fun set(receiver: Any?, value: Any?) {
        (receiver as Trip).updatedAt = value as RealmInstant
    }
}
