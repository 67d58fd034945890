package com.fenletix.logbook.feature.trips.realm

import kotlin.jvm.internal.MutablePropertyReference1Impl

/**
 * Wraps LogEntry._type as a mutable property reference whose signature string names the internal
 * getter by its JVM name; set throws on null, since the cast is non-null.
 */
internal object LogEntryTypeProperty :
    MutablePropertyReference1Impl(LogEntry::class.java, "_type", "get_type\$trips_release()Ljava/lang/String;", 0) {

    override fun get(receiver: Any?): Any? = (receiver as LogEntry)._type

    override fun set(receiver: Any?, value: Any?) {
        (receiver as LogEntry)._type = value as String
    }
}
