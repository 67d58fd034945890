/*
 * Untyped accessor pair for a Trip's boatComment text; get returns the stored value as is, and set
 * casts the new value to String before assigning it.
 */
package com.fenletix.logbook.feature.trips.realm

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object TripCompanionIoRealmKotlinFields27 : MutablePropertyReference1Impl(Trip::class.java, "boatComment", "getBoatComment()Ljava/lang/String;", 0) {
    @Suppress("UNCHECKED_CAST")
    override fun get(receiver: Any?): String? { return (receiver as Trip).boatComment }

    override fun set(receiver: Any?, value: Any?) {
        (receiver as Trip).boatComment = value as String
    }
}
