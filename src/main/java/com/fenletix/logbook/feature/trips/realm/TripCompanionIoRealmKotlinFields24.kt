/*
 * Reads and writes a Trip's boatBat2 sibling boatWater through an untyped receiver cast to Trip;
 * set accepts any Number, converting a Long 42 to the Int 42.
 */
package com.fenletix.logbook.feature.trips.realm

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object TripCompanionIoRealmKotlinFields24 : MutablePropertyReference1Impl(Trip::class.java, "boatWater", "getBoatWater()I", 0) {
    @Suppress("UNCHECKED_CAST")
    override fun get(receiver: Any?): Int { return (receiver as Trip).boatWater }

    override fun set(receiver: Any?, value: Any?) {
        (receiver as Trip).boatWater = (value as Number).toInt()
    }
}
