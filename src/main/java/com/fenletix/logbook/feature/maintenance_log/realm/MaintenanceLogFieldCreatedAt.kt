/*
 * Reads and writes MaintenanceLog.createdAt through a singleton mutable property reference,
 * casting the untyped receiver to MaintenanceLog.
 */
package com.fenletix.logbook.feature.maintenance_log.realm

import io.realm.kotlin.types.RealmInstant

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object MaintenanceLogFieldCreatedAt : MutablePropertyReference1Impl(
    MaintenanceLog::class.java,
    "createdAt",
    "getCreatedAt()Lio/realm/kotlin/types/RealmInstant;",
    0
) {
    override fun get(receiver: Any?): Any? = (receiver as MaintenanceLog).createdAt
    /**
     * Throws when value is null or not a RealmInstant.
     */
    override fun set(receiver: Any?, value: Any?) = run { (receiver as MaintenanceLog).createdAt = value as RealmInstant }
}
