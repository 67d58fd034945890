/*
 * Mutable property reference for a Trip's originId, which is non-null here: get returns a
 * RealmUUID and set throws on null or on a value that is not a RealmUUID.
 */
package com.fenletix.logbook.feature.trips.realm

import io.realm.kotlin.types.RealmUUID
import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object TripCompanionIoRealmKotlinFields2 : MutablePropertyReference1Impl(Trip::class.java, "originId", "getOriginId()Lio/realm/kotlin/types/RealmUUID;", 0) {
    @Suppress("UNCHECKED_CAST")
    override fun get(receiver: Any?): RealmUUID { return (receiver as Trip).originId }

    override fun set(receiver: Any?, value: Any?) {
        (receiver as Trip).originId = value as RealmUUID
    }
}
