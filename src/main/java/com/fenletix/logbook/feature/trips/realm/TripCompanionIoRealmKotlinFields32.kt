/*
 * Reads and writes a Trip's nullable deletedAt; set accepts null or a RealmInstant and throws
 * ClassCastException for any other value.
 */
package com.fenletix.logbook.feature.trips.realm

import io.realm.kotlin.types.RealmInstant
import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object TripCompanionIoRealmKotlinFields32 : MutablePropertyReference1Impl(Trip::class.java, "deletedAt", "getDeletedAt()Lio/realm/kotlin/types/RealmInstant;", 0) {
    @Suppress("UNCHECKED_CAST")
    override fun get(receiver: Any?): RealmInstant? { return (receiver as Trip).deletedAt }

    override fun set(receiver: Any?, value: Any?) {
        (receiver as Trip).deletedAt = value as RealmInstant?
    }
}
