package com.fenletix.logbook.feature.trips.realm

import kotlin.jvm.internal.MutablePropertyReference1Impl

/**
 * Wraps LogEntry.waterTemperature as a mutable property reference; set stores null as is, but a
 * value that is not exactly a Double, such as a Float, throws.
 */
internal object LogEntryWaterTemperatureProperty :
    MutablePropertyReference1Impl(LogEntry::class.java, "waterTemperature", "getWaterTemperature()Ljava/lang/Double;", 0) {

    override fun get(receiver: Any?): Any? = (receiver as LogEntry).waterTemperature

    override fun set(receiver: Any?, value: Any?) {
        (receiver as LogEntry).waterTemperature = value as Double?
    }
}
