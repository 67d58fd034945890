/*
 * Exposes LogEntry.airTemperature as a mutable property reference whose get and set take an
 * untyped receiver; set accepts null, but a non-Double value such as a Float throws.
 */
package com.fenletix.logbook.feature.trips.realm

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object LogEntryAirTemperatureProperty :
    MutablePropertyReference1Impl(LogEntry::class.java, "airTemperature", "getAirTemperature()Ljava/lang/Double;", 0) {

    override fun get(receiver: Any?): Any? = (receiver as LogEntry).airTemperature

    override fun set(receiver: Any?, value: Any?) {
        (receiver as LogEntry).airTemperature = value as Double?
    }
}
