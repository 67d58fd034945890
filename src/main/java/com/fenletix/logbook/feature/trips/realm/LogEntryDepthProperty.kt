/*
 * Wraps LogEntry.depth as a mutable property reference; set passes null through, but a value that
 * is not exactly a Double, such as an Int, throws.
 */
package com.fenletix.logbook.feature.trips.realm

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object LogEntryDepthProperty :
    MutablePropertyReference1Impl(LogEntry::class.java, "depth", "getDepth()Ljava/lang/Double;", 0) {

    override fun get(receiver: Any?): Any? = (receiver as LogEntry).depth

    override fun set(receiver: Any?, value: Any?) {
        (receiver as LogEntry).depth = value as Double?
    }
}
