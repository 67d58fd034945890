/*
 * Exposes Trip.name as a mutable property reference; set requires a non-null String, and a
 * receiver other than a Trip throws.
 */
package com.fenletix.logbook.feature.trips.realm

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object TripNameReference : MutablePropertyReference1Impl(Trip::class.java, "name", "getName()Ljava/lang/String;", 0) {
    override fun get(receiver: Any?): Any? = (receiver as Trip).name

    override fun set(receiver: Any?, value: Any?) {
        (receiver as Trip).name = value as String
    }
}
