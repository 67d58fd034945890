/*
 * Packs a log entry into three optional strings so that it can be serialized as a navigation
 * route. The constructors fill in either a stored entry's id or the enum names of a new entry's
 * type and weather. take turns those names back into a fresh LogEntry.
 */
package com.fenletix.logbook.feature.trips.ui

import com.fenletix.android.persistence.toUUID
import com.fenletix.logbook.feature.trips.enums.LogEntryType
import com.fenletix.logbook.feature.trips.enums.Weather
import com.fenletix.logbook.feature.trips.realm.LogEntry
import com.fenletix.logbook.feature.trips.realm.type
import com.fenletix.logbook.feature.trips.realm.weather
import kotlinx.serialization.Serializable

/**
 * Serializable reference to a log entry: an existing one by id, or a new one of the given type
 * (and weather, for a weather entry).
 */
@Serializable
data class LogEntryReference(
	val id: String? = null,
	val entryType: String? = null,
	val weather: String? = null
) {
	constructor(type: LogEntryType) : this(entryType = type.name)

	constructor(weather: Weather) : this(entryType = LogEntryType.WEATHER.name, weather = weather.name)

	/**
	 * Null when the entity has no id; otherwise the id is turned into a UUID and written back out
	 * as text.
	 */
	constructor(entity: LogEntry) : this(id = entity.id?.toUUID()?.toString())

	/**
	 * Creates the new entry this reference points at; without a type it is a manual entry.
	 */
	fun take(): LogEntry = LogEntry().also { entry ->
		entry.type = entryType?.let { LogEntryType.valueOf(it) } ?: LogEntryType.MANUAL
		// valueOf throws IllegalArgumentException for a name that is not in the enum; the weather
		// is set only when a name is present.
		weather?.let { entry.weather = Weather.valueOf(it) }
	}
}
