/*
 * Reads and writes a Trip's closingPlace on an untyped receiver; the receiver must be a Trip and
 * the written value a non-null String, or the cast throws.
 */
package com.fenletix.logbook.feature.trips.realm

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object TripCompanionIoRealmKotlinFields14 : MutablePropertyReference1Impl(Trip::class.java, "closingPlace", "getClosingPlace()Ljava/lang/String;", 0) {
    @Suppress("UNCHECKED_CAST")
    override fun get(receiver: Any?): String { return (receiver as Trip).closingPlace }

    override fun set(receiver: Any?, value: Any?) {
        (receiver as Trip).closingPlace = value as String
    }
}
