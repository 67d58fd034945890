/*
 * Wraps LogEntry.timestamp as a mutable property reference; set requires a non-null RealmInstant,
 * so null or any other type throws instead of being stored.
 */
package com.fenletix.logbook.feature.trips.realm

import io.realm.kotlin.types.RealmInstant

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object LogEntryTimestampProperty :
    MutablePropertyReference1Impl(LogEntry::class.java, "timestamp", "getTimestamp()Lio/realm/kotlin/types/RealmInstant;", 0) {

    override fun get(receiver: Any?): Any? = (receiver as LogEntry).timestamp

    override fun set(receiver: Any?, value: Any?) {
        (receiver as LogEntry).timestamp = value as RealmInstant
    }
}
