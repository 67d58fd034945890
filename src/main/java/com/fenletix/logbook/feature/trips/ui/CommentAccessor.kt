/*
 * Reads and writes a log entry's comment; setting null stores an empty string instead.
 */
package com.fenletix.logbook.feature.trips.ui

import com.fenletix.logbook.feature.trips.realm.LogEntry

class CommentAccessor(private val receiver: LogEntry) {
    fun get(): String? = receiver.comment
    fun set(value: String?) {
        receiver.comment = value.orEmpty()
    }
}
