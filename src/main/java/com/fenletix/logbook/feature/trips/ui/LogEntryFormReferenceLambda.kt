/*
 * Creates a new LogEntry from the reference's weather and entry type, using "MANUAL" when the type
 * is null.
 */
package com.fenletix.logbook.feature.trips.ui

import com.fenletix.logbook.feature.trips.realm.LogEntry

internal class LogEntryFormReferenceLambda(
	    private val reference: LogEntryReference,
	) : suspend () -> LogEntry {
	override suspend fun invoke(): LogEntry = LogEntry(_type = reference.entryType ?: "MANUAL", _weather = reference.weather)
}
