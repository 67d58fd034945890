/*
 * Property reference for MaintenanceLog.updatedAt, giving untyped get and set access to the field.
 */
package com.fenletix.logbook.feature.maintenance_log.realm

import io.realm.kotlin.types.RealmInstant

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object MaintenanceLogFieldUpdatedAt : MutablePropertyReference1Impl(
    MaintenanceLog::class.java,
    "updatedAt",
    "getUpdatedAt()Lio/realm/kotlin/types/RealmInstant;",
    0
) {
    override fun get(receiver: Any?): Any? = (receiver as MaintenanceLog).updatedAt
    /**
     * The cast is non-null, so a null value throws.
     */
    override fun set(receiver: Any?, value: Any?) = run { (receiver as MaintenanceLog).updatedAt = value as RealmInstant }
}
