/*
 * Reads and writes a Trip's boatBilge flag on an untyped receiver; a String such as "true" is not
 * converted, so it throws, as null does.
 */
package com.fenletix.logbook.feature.trips.realm

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object TripCompanionIoRealmKotlinFields26 : MutablePropertyReference1Impl(Trip::class.java, "boatBilge", "getBoatBilge()Z", 0) {
    @Suppress("UNCHECKED_CAST")
    override fun get(receiver: Any?): Boolean { return (receiver as Trip).boatBilge }

    override fun set(receiver: Any?, value: Any?) {
        (receiver as Trip).boatBilge = value as Boolean
    }
}
