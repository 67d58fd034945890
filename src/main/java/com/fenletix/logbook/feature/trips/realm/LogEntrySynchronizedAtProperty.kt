/*
 * Wraps LogEntry.synchronizedAt as a mutable property reference; set accepts null, so the field
 * can be cleared, while any value that is not a RealmInstant throws.
 */
package com.fenletix.logbook.feature.trips.realm

import io.realm.kotlin.types.RealmInstant

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object LogEntrySynchronizedAtProperty :
    MutablePropertyReference1Impl(LogEntry::class.java, "synchronizedAt", "getSynchronizedAt()Lio/realm/kotlin/types/RealmInstant;", 0) {

    override fun get(receiver: Any?): Any? = (receiver as LogEntry).synchronizedAt

    override fun set(receiver: Any?, value: Any?) {
        (receiver as LogEntry).synchronizedAt = value as RealmInstant?
    }
}
