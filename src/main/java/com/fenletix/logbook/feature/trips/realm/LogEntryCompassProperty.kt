/*
 * Wraps LogEntry.compass as a mutable property reference; set stores null as is, and any value
 * that is not exactly a Double, such as an Int, throws.
 */
package com.fenletix.logbook.feature.trips.realm

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object LogEntryCompassProperty :
    MutablePropertyReference1Impl(LogEntry::class.java, "compass", "getCompass()Ljava/lang/Double;", 0) {

    override fun get(receiver: Any?): Any? = (receiver as LogEntry).compass

    override fun set(receiver: Any?, value: Any?) {
        (receiver as LogEntry).compass = value as Double?
    }
}
