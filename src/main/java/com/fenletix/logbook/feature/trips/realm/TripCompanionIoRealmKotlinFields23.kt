/*
 * Untyped accessor for a Trip's boatBat2; values arrive as any Number and are truncated toward
 * zero by toInt, so -0.5 is stored as 0.
 */
package com.fenletix.logbook.feature.trips.realm

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object TripCompanionIoRealmKotlinFields23 : MutablePropertyReference1Impl(Trip::class.java, "boatBat2", "getBoatBat2()I", 0) {
    @Suppress("UNCHECKED_CAST")
    override fun get(receiver: Any?): Int { return (receiver as Trip).boatBat2 }

    override fun set(receiver: Any?, value: Any?) {
        (receiver as Trip).boatBat2 = (value as Number).toInt()
    }
}
