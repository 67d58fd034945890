/*
 * Property reference for the Boolean MaintenanceLog.racorFilterChecked, usable wherever a mutable
 * property reference is expected.
 */
package com.fenletix.logbook.feature.maintenance_log.realm

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object MaintenanceLogFieldRacorFilterChecked : MutablePropertyReference1Impl(
    MaintenanceLog::class.java,
    "racorFilterChecked",
    "getRacorFilterChecked()Z",
    0
) {
    override fun get(receiver: Any?): Any? = (receiver as MaintenanceLog).racorFilterChecked
    /**
     * The value must be a Boolean; null or other types throw.
     */
    override fun set(receiver: Any?, value: Any?) = run { (receiver as MaintenanceLog).racorFilterChecked = value as kotlin.Boolean }
}
