package com.fenletix.logbook.feature.trips.realm

import io.realm.kotlin.types.RealmInstant

import kotlin.jvm.internal.MutablePropertyReference1Impl

/**
 * Wraps LogEntry.updatedAt as a mutable property reference; unlike deletedAt, set requires a
 * non-null RealmInstant, so null or any other type throws.
 */
internal object LogEntryUpdatedAtProperty :
    MutablePropertyReference1Impl(LogEntry::class.java, "updatedAt", "getUpdatedAt()Lio/realm/kotlin/types/RealmInstant;", 0) {

    override fun get(receiver: Any?): Any? = (receiver as LogEntry).updatedAt

    override fun set(receiver: Any?, value: Any?) {
        (receiver as LogEntry).updatedAt = value as RealmInstant
    }
}
