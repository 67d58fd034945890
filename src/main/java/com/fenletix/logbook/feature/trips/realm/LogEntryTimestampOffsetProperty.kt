/*
 * Wraps LogEntry.timestampOffset, a primitive int, as a mutable property reference; set converts
 * any Number, so 2.9 becomes 2, while null throws.
 */
package com.fenletix.logbook.feature.trips.realm

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object LogEntryTimestampOffsetProperty :
    MutablePropertyReference1Impl(LogEntry::class.java, "timestampOffset", "getTimestampOffset()I", 0) {

    override fun get(receiver: Any?): Any? = (receiver as LogEntry).timestampOffset

    override fun set(receiver: Any?, value: Any?) {
        (receiver as LogEntry).timestampOffset = (value as Number).toInt()
    }
}
