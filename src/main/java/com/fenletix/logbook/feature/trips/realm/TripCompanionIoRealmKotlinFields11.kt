/*
 * Reads and writes a Trip's openingPlace through an untyped receiver; set accepts only a String,
 * so null or any other type throws from the cast.
 */
package com.fenletix.logbook.feature.trips.realm

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object TripCompanionIoRealmKotlinFields11 : MutablePropertyReference1Impl(Trip::class.java, "openingPlace", "getOpeningPlace()Ljava/lang/String;", 0) {
    @Suppress("UNCHECKED_CAST")
    override fun get(receiver: Any?): String { return (receiver as Trip).openingPlace }

    override fun set(receiver: Any?, value: Any?) {
        (receiver as Trip).openingPlace = value as String
    }
}
