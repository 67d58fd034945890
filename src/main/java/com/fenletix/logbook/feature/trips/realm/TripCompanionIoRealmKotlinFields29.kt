/*
 * Mutable property reference for a Trip's nullable synchronizedAt; set stores null as given and
 * throws ClassCastException for a value that is not a RealmInstant.
 */
package com.fenletix.logbook.feature.trips.realm

import io.realm.kotlin.types.RealmInstant
import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object TripCompanionIoRealmKotlinFields29 : MutablePropertyReference1Impl(Trip::class.java, "synchronizedAt", "getSynchronizedAt()Lio/realm/kotlin/types/RealmInstant;", 0) {
    @Suppress("UNCHECKED_CAST")
    override fun get(receiver: Any?): RealmInstant? { return (receiver as Trip).synchronizedAt }

    override fun set(receiver: Any?, value: Any?) {
        (receiver as Trip).synchronizedAt = value as RealmInstant?
    }
}
