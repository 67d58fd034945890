package com.fenletix.logbook.feature.maintenance_log.realm

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object MaintenanceLogFieldDateOffset : MutablePropertyReference1Impl(
    MaintenanceLog::class.java,
    "dateOffset",
    "getDateOffset()I",
    0
) {
    override fun get(receiver: Any?): Any? = (receiver as MaintenanceLog).dateOffset
    /**
     * Any Number is accepted and truncated, so 2.7 stores 2.
     */
    override fun set(receiver: Any?, value: Any?) = run { (receiver as MaintenanceLog).dateOffset = (value as kotlin.Number).toInt() }
}
