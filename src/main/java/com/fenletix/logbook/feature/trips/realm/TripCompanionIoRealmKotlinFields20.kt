/*
 * Reads and writes a Trip's engineExhaust flag on an untyped receiver; set needs a boxed Boolean,
 * so a Number such as 1, or null, throws.
 */
package com.fenletix.logbook.feature.trips.realm

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object TripCompanionIoRealmKotlinFields20 : MutablePropertyReference1Impl(Trip::class.java, "engineExhaust", "getEngineExhaust()Z", 0) {
    @Suppress("UNCHECKED_CAST")
    override fun get(receiver: Any?): Boolean { return (receiver as Trip).engineExhaust }

    override fun set(receiver: Any?, value: Any?) {
        (receiver as Trip).engineExhaust = value as Boolean
    }
}
