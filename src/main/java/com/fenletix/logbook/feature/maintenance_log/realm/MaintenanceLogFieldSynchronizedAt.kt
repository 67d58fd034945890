/*
 * Property reference for MaintenanceLog.synchronizedAt, reading and writing the field on an
 * untyped receiver cast to MaintenanceLog.
 */
package com.fenletix.logbook.feature.maintenance_log.realm

import io.realm.kotlin.types.RealmInstant

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object MaintenanceLogFieldSynchronizedAt : MutablePropertyReference1Impl(
    MaintenanceLog::class.java,
    "synchronizedAt",
    "getSynchronizedAt()Lio/realm/kotlin/types/RealmInstant;",
    0
) {
    override fun get(receiver: Any?): Any? = (receiver as MaintenanceLog).synchronizedAt
    /**
     * The nullable cast lets null be written to this field.
     */
    override fun set(receiver: Any?, value: Any?) = run { (receiver as MaintenanceLog).synchronizedAt = value as RealmInstant? }
}
