/*
 * Serializable reference to one log entry by its id as text; a null entry leaves the id null.
 */
package com.fenletix.logbook.feature.trips.ui

import com.fenletix.android.persistence.toUUID
import com.fenletix.logbook.feature.trips.realm.LogEntry
import kotlinx.serialization.Serializable

@Serializable
data class LogEntryPagerReference(
	val id: String? = null
) {
	constructor(entity: LogEntry?) : this(entity?.id?.toUUID()?.toString())
}
