/*
 * Untyped accessor pair for a Trip's engineFuel; set accepts any Number and narrows it with toInt,
 * so a Long 3000000000 wraps to -1294967296.
 */
package com.fenletix.logbook.feature.trips.realm

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object TripCompanionIoRealmKotlinFields17 : MutablePropertyReference1Impl(Trip::class.java, "engineFuel", "getEngineFuel()I", 0) {
    @Suppress("UNCHECKED_CAST")
    override fun get(receiver: Any?): Int { return (receiver as Trip).engineFuel }

    override fun set(receiver: Any?, value: Any?) {
        (receiver as Trip).engineFuel = (value as Number).toInt()
    }
}
