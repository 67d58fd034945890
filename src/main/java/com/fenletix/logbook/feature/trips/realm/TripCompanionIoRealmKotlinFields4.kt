/*
 * Reads and writes a Trip's nullable number; set accepts an Int or null only, so a Long 7 throws
 * instead of being narrowed.
 */
package com.fenletix.logbook.feature.trips.realm

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object TripCompanionIoRealmKotlinFields4 : MutablePropertyReference1Impl(Trip::class.java, "number", "getNumber()Ljava/lang/Integer;", 0) {
    @Suppress("UNCHECKED_CAST")
    override fun get(receiver: Any?): Int? { return (receiver as Trip).number }

    override fun set(receiver: Any?, value: Any?) {
        (receiver as Trip).number = value as Int?
    }
}
