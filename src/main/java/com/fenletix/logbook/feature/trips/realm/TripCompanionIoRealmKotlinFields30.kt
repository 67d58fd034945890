/*
 * Gives untyped access to a Trip's createdAt RealmInstant; get returns a non-null value and set
 * rejects null or any non-RealmInstant by throwing from the cast.
 */
package com.fenletix.logbook.feature.trips.realm

import io.realm.kotlin.types.RealmInstant
import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object TripCompanionIoRealmKotlinFields30 : MutablePropertyReference1Impl(Trip::class.java, "createdAt", "getCreatedAt()Lio/realm/kotlin/types/RealmInstant;", 0) {
    @Suppress("UNCHECKED_CAST")
    override fun get(receiver: Any?): RealmInstant { return (receiver as Trip).createdAt }

    override fun set(receiver: Any?, value: Any?) {
        (receiver as Trip).createdAt = value as RealmInstant
    }
}
