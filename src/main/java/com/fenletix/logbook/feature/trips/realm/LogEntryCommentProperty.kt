/*
 * Wraps LogEntry.comment as a mutable property reference over an untyped receiver; set throws on
 * null because the cast is to non-null String, and a non-LogEntry receiver also throws.
 */
package com.fenletix.logbook.feature.trips.realm

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object LogEntryCommentProperty :
    MutablePropertyReference1Impl(LogEntry::class.java, "comment", "getComment()Ljava/lang/String;", 0) {

    override fun get(receiver: Any?): Any? = (receiver as LogEntry).comment

    override fun set(receiver: Any?, value: Any?) {
        (receiver as LogEntry).comment = value as String
    }
}
