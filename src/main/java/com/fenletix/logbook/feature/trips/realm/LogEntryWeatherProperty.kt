package com.fenletix.logbook.feature.trips.realm

import kotlin.jvm.internal.MutablePropertyReference1Impl

/**
 * Wraps LogEntry._weather as a mutable property reference naming its internal getter by JVM name;
 * unlike _type, set accepts null, and non-String values throw.
 */
internal object LogEntryWeatherProperty :
    MutablePropertyReference1Impl(LogEntry::class.java, "_weather", "get_weather\$trips_release()Ljava/lang/String;", 0) {

    override fun get(receiver: Any?): Any? = (receiver as LogEntry)._weather

    override fun set(receiver: Any?, value: Any?) {
        (receiver as LogEntry)._weather = value as String?
    }
}
