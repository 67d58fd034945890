/*
 * Property reference for the String field MaintenanceLog.notes on an untyped receiver.
 */
package com.fenletix.logbook.feature.maintenance_log.realm

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object MaintenanceLogFieldNotes : MutablePropertyReference1Impl(
    MaintenanceLog::class.java,
    "notes",
    "getNotes()Ljava/lang/String;",
    0
) {
    override fun get(receiver: Any?): Any? = (receiver as MaintenanceLog).notes
    /**
     * The non-null String cast rejects null.
     */
    override fun set(receiver: Any?, value: Any?) = run { (receiver as MaintenanceLog).notes = value as kotlin.String }
}
