/*
 * Property reference giving generic get and set access to the Boolean
 * MaintenanceLog.impellerChecked.
 */
package com.fenletix.logbook.feature.maintenance_log.realm

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object MaintenanceLogFieldImpellerChecked : MutablePropertyReference1Impl(
    MaintenanceLog::class.java,
    "impellerChecked",
    "getImpellerChecked()Z",
    0
) {
    override fun get(receiver: Any?): Any? = (receiver as MaintenanceLog).impellerChecked
    /**
     * A receiver that is not a MaintenanceLog, or a non-Boolean value, throws.
     */
    override fun set(receiver: Any?, value: Any?) = run { (receiver as MaintenanceLog).impellerChecked = value as kotlin.Boolean }
}
