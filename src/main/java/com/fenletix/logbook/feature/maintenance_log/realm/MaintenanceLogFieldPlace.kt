/*
 * Singleton property reference that gets and sets MaintenanceLog.place, casting the receiver to
 * MaintenanceLog on each call.
 */
package com.fenletix.logbook.feature.maintenance_log.realm

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object MaintenanceLogFieldPlace : MutablePropertyReference1Impl(
    MaintenanceLog::class.java,
    "place",
    "getPlace()Ljava/lang/String;",
    0
) {
    override fun get(receiver: Any?): Any? = (receiver as MaintenanceLog).place
    /**
     * Only a non-null String is accepted.
     */
    override fun set(receiver: Any?, value: Any?) = run { (receiver as MaintenanceLog).place = value as kotlin.String }
}
