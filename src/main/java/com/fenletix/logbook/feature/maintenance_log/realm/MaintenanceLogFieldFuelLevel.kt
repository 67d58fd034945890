/*
 * Property reference for the Int field MaintenanceLog.fuelLevel, read and written on a receiver
 * cast to MaintenanceLog.
 */
package com.fenletix.logbook.feature.maintenance_log.realm

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object MaintenanceLogFieldFuelLevel : MutablePropertyReference1Impl(
    MaintenanceLog::class.java,
    "fuelLevel",
    "getFuelLevel()I",
    0
) {
    override fun get(receiver: Any?): Any? = (receiver as MaintenanceLog).fuelLevel
    /**
     * Accepts any Number; fractions are dropped by toInt.
     */
    override fun set(receiver: Any?, value: Any?) = run { (receiver as MaintenanceLog).fuelLevel = (value as kotlin.Number).toInt() }
}
