/*
 * Gives untyped get and set access to a Trip's engineComment text, casting the receiver to Trip
 * and the new value to String on each write.
 */
package com.fenletix.logbook.feature.trips.realm

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object TripCompanionIoRealmKotlinFields21 : MutablePropertyReference1Impl(Trip::class.java, "engineComment", "getEngineComment()Ljava/lang/String;", 0) {
    @Suppress("UNCHECKED_CAST")
    override fun get(receiver: Any?): String? { return (receiver as Trip).engineComment }

    override fun set(receiver: Any?, value: Any?) {
        (receiver as Trip).engineComment = value as String
    }
}
