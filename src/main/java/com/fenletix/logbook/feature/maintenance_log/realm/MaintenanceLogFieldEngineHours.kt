/*
 * Property reference exposing MaintenanceLog.engineHours as an Int via generic get and set.
 */
package com.fenletix.logbook.feature.maintenance_log.realm

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object MaintenanceLogFieldEngineHours : MutablePropertyReference1Impl(
    MaintenanceLog::class.java,
    "engineHours",
    "getEngineHours()I",
    0
) {
    override fun get(receiver: Any?): Any? = (receiver as MaintenanceLog).engineHours
    /**
     * A Long is narrowed with toInt, so 4294967297 wraps to 1.
     */
    override fun set(receiver: Any?, value: Any?) = run { (receiver as MaintenanceLog).engineHours = (value as kotlin.Number).toInt() }
}
