/*
 * Wraps LogEntry.firstMate, a link to a Person from the contacts feature, as a mutable property
 * reference; set accepts null to clear the link, and any non-Person value throws.
 */
package com.fenletix.logbook.feature.trips.realm

import com.fenletix.android.feature.contacts.realm.Person

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object LogEntryFirstMateProperty :
    MutablePropertyReference1Impl(LogEntry::class.java, "firstMate", "getFirstMate()Lcom/fenletix/android/feature/contacts/realm/Person;", 0) {

    override fun get(receiver: Any?): Any? = (receiver as LogEntry).firstMate

    override fun set(receiver: Any?, value: Any?) {
        (receiver as LogEntry).firstMate = value as Person?
    }
}
