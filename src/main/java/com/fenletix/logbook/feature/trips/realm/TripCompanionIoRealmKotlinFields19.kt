/*
 * Gives untyped access to a Trip's engineWater Int; set converts any Number with toInt, so a
 * Short, Long or Double all fit, and null throws.
 */
package com.fenletix.logbook.feature.trips.realm

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object TripCompanionIoRealmKotlinFields19 : MutablePropertyReference1Impl(Trip::class.java, "engineWater", "getEngineWater()I", 0) {
    @Suppress("UNCHECKED_CAST")
    override fun get(receiver: Any?): Int { return (receiver as Trip).engineWater }

    override fun set(receiver: Any?, value: Any?) {
        (receiver as Trip).engineWater = (value as Number).toInt()
    }
}
