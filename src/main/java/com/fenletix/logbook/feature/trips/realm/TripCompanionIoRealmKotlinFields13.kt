/*
 * Gives untyped get and set access to a Trip's closingTimestampOffset; set takes any Number and
 * truncates it with toInt, so 2.9 is stored as 2.
 */
package com.fenletix.logbook.feature.trips.realm

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object TripCompanionIoRealmKotlinFields13 : MutablePropertyReference1Impl(Trip::class.java, "closingTimestampOffset", "getClosingTimestampOffset()I", 0) {
    @Suppress("UNCHECKED_CAST")
    override fun get(receiver: Any?): Int { return (receiver as Trip).closingTimestampOffset }

    override fun set(receiver: Any?, value: Any?) {
        (receiver as Trip).closingTimestampOffset = (value as Number).toInt()
    }
}
