/*
 * Wraps LogEntry.id as a mutable property reference; set requires a non-null RealmUUID, so
 * clearing the identifier through this reference throws rather than storing null.
 */
package com.fenletix.logbook.feature.trips.realm

import io.realm.kotlin.types.RealmUUID

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object LogEntryIdProperty :
    MutablePropertyReference1Impl(LogEntry::class.java, "id", "getId()Lio/realm/kotlin/types/RealmUUID;", 0) {

    override fun get(receiver: Any?): Any? = (receiver as LogEntry).id

    override fun set(receiver: Any?, value: Any?) {
        (receiver as LogEntry).id = value as RealmUUID
    }
}
