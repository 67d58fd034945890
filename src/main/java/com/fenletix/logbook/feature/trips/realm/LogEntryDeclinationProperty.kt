/*
 * Wraps LogEntry.declination, a primitive double, as a mutable property reference; set widens any
 * Number, so an Int 3 is stored as 3.0, but null throws.
 */
package com.fenletix.logbook.feature.trips.realm

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object LogEntryDeclinationProperty :
    MutablePropertyReference1Impl(LogEntry::class.java, "declination", "getDeclination()D", 0) {

    override fun get(receiver: Any?): Any? = (receiver as LogEntry).declination

    override fun set(receiver: Any?, value: Any?) {
        (receiver as LogEntry).declination = (value as Number).toDouble()
    }
}
