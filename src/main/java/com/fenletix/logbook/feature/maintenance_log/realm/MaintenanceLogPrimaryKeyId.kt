/*
 * Property reference for MaintenanceLog.id, a RealmUUID per the getter signature, with get and set
 * on an untyped receiver.
 */
package com.fenletix.logbook.feature.maintenance_log.realm

import io.realm.kotlin.types.RealmUUID

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object MaintenanceLogPrimaryKeyId : MutablePropertyReference1Impl(
    MaintenanceLog::class.java,
    "id",
    "getId()Lio/realm/kotlin/types/RealmUUID;",
    0
) {
    override fun get(receiver: Any?): Any? = (receiver as MaintenanceLog).id
    /**
     * A null or non-RealmUUID value throws.
     */
    override fun set(receiver: Any?, value: Any?) = run { (receiver as MaintenanceLog).id = value as RealmUUID }
}
