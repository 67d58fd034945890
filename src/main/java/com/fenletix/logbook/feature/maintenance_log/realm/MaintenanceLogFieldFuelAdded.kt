/*
 * Property reference for MaintenanceLog.fuelAdded, a Double per the D in the getter signature.
 */
package com.fenletix.logbook.feature.maintenance_log.realm

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object MaintenanceLogFieldFuelAdded : MutablePropertyReference1Impl(
    MaintenanceLog::class.java,
    "fuelAdded",
    "getFuelAdded()D",
    0
) {
    override fun get(receiver: Any?): Any? = (receiver as MaintenanceLog).fuelAdded
    override fun set(receiver: Any?, value: Any?) = run { (receiver as MaintenanceLog).fuelAdded = (value as kotlin.Number).toDouble() }
}
