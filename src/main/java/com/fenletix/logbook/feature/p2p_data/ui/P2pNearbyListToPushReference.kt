/*
 * Serializable reference naming the item to push and whether to include its whole trip.
 */
package com.fenletix.logbook.feature.p2p_data.ui

import java.util.UUID
import kotlinx.serialization.Serializable

@Serializable
data class P2pNearbyListToPushReference internal constructor(
    val id: String,
    val wholeTrip: Boolean
) {

    /**
     * Stores the UUID in its string form.
     */
    constructor(id: UUID, wholeTrip: Boolean) :
            this(id = id.toString(), wholeTrip = wholeTrip)
}
