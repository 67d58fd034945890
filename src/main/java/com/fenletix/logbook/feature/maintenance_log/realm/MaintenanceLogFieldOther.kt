/*
 * Property reference for MaintenanceLog.other, a String per its getter signature ending in
 * Ljava/lang/String;.
 */
package com.fenletix.logbook.feature.maintenance_log.realm

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object MaintenanceLogFieldOther : MutablePropertyReference1Impl(
    MaintenanceLog::class.java,
    "other",
    "getOther()Ljava/lang/String;",
    0
) {
    override fun get(receiver: Any?): Any? = (receiver as MaintenanceLog).other
    /**
     * Null values throw on the non-null cast.
     */
    override fun set(receiver: Any?, value: Any?) = run { (receiver as MaintenanceLog).other = value as kotlin.String }
}
