/*
 * Gives untyped read and write access to a Trip's id as a mutable property reference; both methods
 * cast the receiver to Trip, so any other object throws ClassCastException.
 */
package com.fenletix.logbook.feature.trips.realm

import io.realm.kotlin.types.RealmUUID
import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object TripCompanionIoRealmKotlinFields1 : MutablePropertyReference1Impl(Trip::class.java, "id", "getId()Lio/realm/kotlin/types/RealmUUID;", 0) {
    @Suppress("UNCHECKED_CAST")
    override fun get(receiver: Any?): RealmUUID? { return (receiver as Trip).id }

    override fun set(receiver: Any?, value: Any?) {
        (receiver as Trip).id = value as RealmUUID
    }
}
