/*
 * Wraps an optional trip preparation id as a serializable string reference.
 */
package com.fenletix.logbook.feature.trip_preparation.ui

import com.fenletix.android.persistence.toUUID
import com.fenletix.logbook.feature.trip_preparation.realm.TripPreparation
import kotlinx.serialization.Serializable

@Serializable
data class TripPreparationReference(
	val id: String? = null
) {
	/**
	 * The entity id goes through toUUID and then toString; a null id gives a null reference.
	 */
	constructor(entity: TripPreparation) : this(entity.id?.toUUID()?.toString())
}
