/*
 * Gets and sets a log entry's firstMate directly, passing null through unchanged, unlike the
 * comment accessor.
 */
package com.fenletix.logbook.feature.trips.ui

import com.fenletix.android.feature.contacts.realm.Person
import com.fenletix.logbook.feature.trips.realm.LogEntry

class FirstMateAccessor(private val receiver: LogEntry) {
    fun get(): Person? = receiver.firstMate
    fun set(value: Person?) {
        receiver.firstMate = value
    }
}
