/*
 * Exposes Trip.id as a mutable property reference; set casts the value to a non-null RealmUUID, so
 * null or another type throws.
 */
package com.fenletix.logbook.feature.trips.realm

import io.realm.kotlin.types.RealmUUID
import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object TripIdReference : MutablePropertyReference1Impl(Trip::class.java, "id", "getId()Lio/realm/kotlin/types/RealmUUID;", 0) {
    override fun get(receiver: Any?): Any? = (receiver as Trip).id

    override fun set(receiver: Any?, value: Any?) {
        (receiver as Trip).id = value as RealmUUID
    }
}
