/*
 * Wraps a log entry so its comment is read and written directly on that entry.
 */
package com.fenletix.logbook.feature.trips.ui

import com.fenletix.logbook.feature.trips.realm.LogEntry

internal class WeatherFormCommentReference(private val receiver: LogEntry) {
    var comment: String
        get() = receiver.comment
        set(value) {
            receiver.comment = value
        }
}
