/*
 * Reads and writes a Trip's nullable deviation; set requires a boxed Double or null, so an Int
 * such as 5 throws instead of converting.
 */
package com.fenletix.logbook.feature.trips.realm

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object TripCompanionIoRealmKotlinFields16 : MutablePropertyReference1Impl(Trip::class.java, "deviation", "getDeviation()Ljava/lang/Double;", 0) {
    @Suppress("UNCHECKED_CAST")
    override fun get(receiver: Any?): Double? { return (receiver as Trip).deviation }

    override fun set(receiver: Any?, value: Any?) {
        (receiver as Trip).deviation = value as Double?
    }
}
