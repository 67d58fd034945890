/*
 * Wraps LogEntry.narrative as a mutable property reference; unlike comment, set accepts null here,
 * and any value that is not a String throws.
 */
package com.fenletix.logbook.feature.trips.realm

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object LogEntryNarrativeProperty :
    MutablePropertyReference1Impl(LogEntry::class.java, "narrative", "getNarrative()Ljava/lang/String;", 0) {

    override fun get(receiver: Any?): Any? = (receiver as LogEntry).narrative

    override fun set(receiver: Any?, value: Any?) {
        (receiver as LogEntry).narrative = value as String?
    }
}
