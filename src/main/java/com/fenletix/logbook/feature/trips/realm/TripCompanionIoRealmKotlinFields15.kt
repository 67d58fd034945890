/*
 * Mutable property reference for a Trip's yacht link; get may return null and set accepts a Yacht
 * or null, throwing ClassCastException for anything else.
 */
package com.fenletix.logbook.feature.trips.realm

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object TripCompanionIoRealmKotlinFields15 : MutablePropertyReference1Impl(Trip::class.java, "yacht", "getYacht()Lcom/fenletix/logbook/feature/trips/realm/Yacht;", 0) {
    @Suppress("UNCHECKED_CAST")
    override fun get(receiver: Any?): Yacht? { return (receiver as Trip).yacht }

    override fun set(receiver: Any?, value: Any?) {
        (receiver as Trip).yacht = value as Yacht?
    }
}
