package com.fenletix.logbook.feature.trips.ui

import com.fenletix.android.persistence.toUUID
import com.fenletix.logbook.feature.trips.realm.Trip
import kotlinx.serialization.Serializable

/**
 * Serializable optional reference cell to a Trip entity
 */
@Serializable
data class TripReference(val id: String? = null) {
    /**
     * A null entity and an entity with a null id both give an empty reference with a null id.
     */
    constructor(entity: Trip?) : this(entity?.id?.toUUID()?.toString())
}
