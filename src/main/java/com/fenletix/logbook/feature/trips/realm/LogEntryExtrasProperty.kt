/*
 * Wraps LogEntry.extras as a mutable property reference; set passes null through, and only a
 * String or null is accepted, so other types throw.
 */
package com.fenletix.logbook.feature.trips.realm

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object LogEntryExtrasProperty :
    MutablePropertyReference1Impl(LogEntry::class.java, "extras", "getExtras()Ljava/lang/String;", 0) {

    override fun get(receiver: Any?): Any? = (receiver as LogEntry).extras

    override fun set(receiver: Any?, value: Any?) {
        (receiver as LogEntry).extras = value as String?
    }
}
