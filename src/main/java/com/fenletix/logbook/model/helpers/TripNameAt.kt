package com.fenletix.logbook.model.helpers

import com.fenletix.logbook.model.realm.Trip

/**
 * Callback for fetching trip name for specific position in trip names list.
 *
 * @property trips Trips
 * @constructor
 */
internal class TripNameAt(private val trips: List<Trip>): (Int) -> String {
    /**
     * Throws if the index is outside the trips list, so it must match the list the names were
     * built from.
     */
    override fun invoke(i: Int): String {
        return trips[i].name
    }
}
