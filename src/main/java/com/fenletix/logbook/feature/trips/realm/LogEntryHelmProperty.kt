/*
 * Wraps LogEntry.helm, a link to a contacts Person, as a mutable property reference; set accepts
 * null to clear the link, while any other non-Person value throws.
 */
package com.fenletix.logbook.feature.trips.realm

import com.fenletix.android.feature.contacts.realm.Person

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object LogEntryHelmProperty :
    MutablePropertyReference1Impl(LogEntry::class.java, "helm", "getHelm()Lcom/fenletix/android/feature/contacts/realm/Person;", 0) {

    override fun get(receiver: Any?): Any? = (receiver as LogEntry).helm

    override fun set(receiver: Any?, value: Any?) {
        (receiver as LogEntry).helm = value as Person?
    }
}
