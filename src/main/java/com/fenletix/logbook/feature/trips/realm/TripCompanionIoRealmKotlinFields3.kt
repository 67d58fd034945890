/*
 * Reads and writes a Trip's groupId, a non-null RealmUUID, on an untyped receiver; set throws for
 * null or for a value of another type.
 */
package com.fenletix.logbook.feature.trips.realm

import io.realm.kotlin.types.RealmUUID
import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object TripCompanionIoRealmKotlinFields3 : MutablePropertyReference1Impl(Trip::class.java, "groupId", "getGroupId()Lio/realm/kotlin/types/RealmUUID;", 0) {
    @Suppress("UNCHECKED_CAST")
    override fun get(receiver: Any?): RealmUUID { return (receiver as Trip).groupId }

    override fun set(receiver: Any?, value: Any?) {
        (receiver as Trip).groupId = value as RealmUUID
    }
}
