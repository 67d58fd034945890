/*
 * Mutable property reference for a Trip's boatGas flag; set accepts only a boxed Boolean and
 * throws on null or on any other type.
 */
package com.fenletix.logbook.feature.trips.realm

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object TripCompanionIoRealmKotlinFields25 : MutablePropertyReference1Impl(Trip::class.java, "boatGas", "getBoatGas()Z", 0) {
    @Suppress("UNCHECKED_CAST")
    override fun get(receiver: Any?): Boolean { return (receiver as Trip).boatGas }

    override fun set(receiver: Any?, value: Any?) {
        (receiver as Trip).boatGas = value as Boolean
    }
}
