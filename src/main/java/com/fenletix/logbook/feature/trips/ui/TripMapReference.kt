/*
 * Wraps a nullable Trip id in a serializable value that can be turned into a map reference.
 */
package com.fenletix.logbook.feature.trips.ui

import com.fenletix.android.map.ui.MapReference
import com.fenletix.android.persistence.toUUID
import com.fenletix.logbook.feature.trips.realm.Trip
import kotlinx.serialization.Serializable

/**
 * Serializable optional reference cell to a Trip entity
 */
@Serializable
data class TripMapReference(val id: String?) {
    constructor(entity: Trip) : this(entity.id?.toUUID()?.toString())

    /**
     * Arguments list the Trip class name, then the id; a null id leaves only the class name.
     */
    fun toMapReference() = MapReference(arguments = listOfNotNull(Trip::class.simpleName, id))
}
