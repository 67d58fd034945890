/*
 * Singleton property reference giving get and set access to MaintenanceLog.date on an untyped
 * receiver.
 */
package com.fenletix.logbook.feature.maintenance_log.realm

import io.realm.kotlin.types.RealmInstant

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object MaintenanceLogFieldDate : MutablePropertyReference1Impl(
    MaintenanceLog::class.java,
    "date",
    "getDate()Lio/realm/kotlin/types/RealmInstant;",
    0
) {
    override fun get(receiver: Any?): Any? = (receiver as MaintenanceLog).date
    /**
     * A null value fails the non-null RealmInstant cast.
     */
    override fun set(receiver: Any?, value: Any?) = run { (receiver as MaintenanceLog).date = value as RealmInstant }
}
