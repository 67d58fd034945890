/*
 * Wraps LogEntry.latitude as a mutable property reference; set accepts null or a Double only, so
 * an Int or Float value throws instead of converting.
 */
package com.fenletix.logbook.feature.trips.realm

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object LogEntryLatitudeProperty :
    MutablePropertyReference1Impl(LogEntry::class.java, "latitude", "getLatitude()Ljava/lang/Double;", 0) {

    override fun get(receiver: Any?): Any? = (receiver as LogEntry).latitude

    override fun set(receiver: Any?, value: Any?) {
        (receiver as LogEntry).latitude = value as Double?
    }
}
