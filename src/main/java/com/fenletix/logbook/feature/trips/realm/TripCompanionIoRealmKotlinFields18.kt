/*
 * Reads and writes a Trip's engineOil through an untyped receiver; set takes any Number, so a
 * Float 12.5 is stored as 12, and null throws.
 */
package com.fenletix.logbook.feature.trips.realm

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object TripCompanionIoRealmKotlinFields18 : MutablePropertyReference1Impl(Trip::class.java, "engineOil", "getEngineOil()I", 0) {
    @Suppress("UNCHECKED_CAST")
    override fun get(receiver: Any?): Int { return (receiver as Trip).engineOil }

    override fun set(receiver: Any?, value: Any?) {
        (receiver as Trip).engineOil = (value as Number).toInt()
    }
}
