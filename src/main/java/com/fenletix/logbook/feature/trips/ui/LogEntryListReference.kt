/*
 * Serializable reference holding a trip group id as text, built directly, from a UUID, or from a
 * trip's group id.
 */
package com.fenletix.logbook.feature.trips.ui

import com.fenletix.android.persistence.toUUID
import com.fenletix.logbook.feature.trips.realm.Trip
import java.util.UUID
import kotlinx.serialization.Serializable

@Serializable
data class LogEntryListReference(
	val tripGroupId: String? = null
) {

	constructor(tripGroupId: UUID?) : this(tripGroupId?.toString())

	constructor(trip: Trip) : this(trip.groupId.toUUID())
}
