/*
 * Gets and sets a log entry's helm person directly; null clears the field rather than becoming a
 * default.
 */
package com.fenletix.logbook.feature.trips.ui

import com.fenletix.android.feature.contacts.realm.Person
import com.fenletix.logbook.feature.trips.realm.LogEntry

class HelmAccessor(private val receiver: LogEntry) {
    fun get(): Person? = receiver.helm
    fun set(value: Person?) {
        receiver.helm = value
    }
}
