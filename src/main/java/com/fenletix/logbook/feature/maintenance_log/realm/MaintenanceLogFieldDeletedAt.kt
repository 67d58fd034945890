/*
 * Property reference for MaintenanceLog.deletedAt, read and written on an untyped receiver cast to
 * MaintenanceLog.
 */
package com.fenletix.logbook.feature.maintenance_log.realm

import io.realm.kotlin.types.RealmInstant

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object MaintenanceLogFieldDeletedAt : MutablePropertyReference1Impl(
    MaintenanceLog::class.java,
    "deletedAt",
    "getDeletedAt()Lio/realm/kotlin/types/RealmInstant;",
    0
) {
    override fun get(receiver: Any?): Any? = (receiver as MaintenanceLog).deletedAt
    /**
     * The nullable cast lets a null value clear the field.
     */
    override fun set(receiver: Any?, value: Any?) = run { (receiver as MaintenanceLog).deletedAt = value as RealmInstant? }
}
