/*
 * Counts every Trip row in the plugin's realm, deleted ones included because the query has no
 * filter, and stores that number in PostponedAfterTripCount.
 */
package com.fenletix.logbook.feature.trips

import com.fenletix.logbook.feature.ratings.ReviewPreferences
import com.fenletix.logbook.feature.trips.realm.Trip
import io.realm.kotlin.ext.query

class PostponedTripCountUpdate(
        private val plugin: TripsPlugin
) {
    fun update() {
        ReviewPreferences.PostponedAfterTripCount.set(
                plugin.context,
                plugin.persistenceHelper.realm.query<Trip>().count().find().toInt()
        )
    }
}
