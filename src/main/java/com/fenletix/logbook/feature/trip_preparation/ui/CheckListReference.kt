/*
 * Serializable pointer to a trip preparation by its id kept as text.
 */
package com.fenletix.logbook.feature.trip_preparation.ui

import com.fenletix.logbook.feature.trip_preparation.realm.TripPreparation
import kotlinx.serialization.Serializable

@Serializable
data class CheckListReference(
    val tripPreparationId: String?
) {

    /**
     * A null id stays null instead of becoming the text "null".
     */
    constructor(tripPreparation: TripPreparation) : this(
        tripPreparationId = tripPreparation.id?.toString()
    )
}
