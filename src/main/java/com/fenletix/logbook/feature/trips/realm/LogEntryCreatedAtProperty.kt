/*
 * Wraps LogEntry.createdAt as a mutable property reference; get returns the stored RealmInstant,
 * and set throws on null or on any value that is not a RealmInstant.
 */
package com.fenletix.logbook.feature.trips.realm

import io.realm.kotlin.types.RealmInstant

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object LogEntryCreatedAtProperty :
    MutablePropertyReference1Impl(LogEntry::class.java, "createdAt", "getCreatedAt()Lio/realm/kotlin/types/RealmInstant;", 0) {

    override fun get(receiver: Any?): Any? = (receiver as LogEntry).createdAt

    override fun set(receiver: Any?, value: Any?) {
        (receiver as LogEntry).createdAt = value as RealmInstant
    }
}
