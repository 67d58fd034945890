/*
 * Wraps LogEntry.rain as a mutable property reference; set accepts null or an Int only, so a Long
 * or Double throws instead of converting.
 */
package com.fenletix.logbook.feature.trips.realm

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object LogEntryRainProperty :
    MutablePropertyReference1Impl(LogEntry::class.java, "rain", "getRain()Ljava/lang/Integer;", 0) {

    override fun get(receiver: Any?): Any? = (receiver as LogEntry).rain

    override fun set(receiver: Any?, value: Any?) {
        (receiver as LogEntry).rain = value as Int?
    }
}
