/*
 * Reads and writes a Trip's openingTimestampOffset through an untyped receiver cast to Trip.
 */
package com.fenletix.logbook.feature.trips.realm

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object TripCompanionIoRealmKotlinFields10 : MutablePropertyReference1Impl(Trip::class.java, "openingTimestampOffset", "getOpeningTimestampOffset()I", 0) {
    @Suppress("UNCHECKED_CAST")
    override fun get(receiver: Any?): Int { return (receiver as Trip).openingTimestampOffset }

    /**
     * Any Number is narrowed with toInt, so a Long 4294967296 stores 0 and a Double 3.7 stores 3.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as Trip).openingTimestampOffset = (value as Number).toInt()
    }
}
