/*
 * Finds trips with no closing timestamp, oldest opening first, pairs each with its newest log
 * entry or null, then hands the list and one shared current time to FixTripTimestampsTransaction
 * inside a single write transaction.
 */
package com.fenletix.logbook.model.helpers

import com.fenletix.logbook.model.realm.LogEntry
import com.fenletix.logbook.model.realm.Trip
import io.realm.Realm
import io.realm.Sort

internal object FixTripTimestampsBlock: (Realm) -> Unit {
    override fun invoke(realm: Realm) {
        val now = System.currentTimeMillis()

        // Pairs every unfinished trip with its latest log entry
        val unfinishedTrips = realm.where(Trip::class.java)
            .isNull("closingTimestamp")
            .sort("openingTimestamp", Sort.ASCENDING)
            .findAll()
            .map { trip ->
                trip to realm.where(LogEntry::class.java)
                    .equalTo("trip.id", trip.id)
                    .sort("timestamp", Sort.DESCENDING)
                    .findFirst()
            }
         // List order matters here, because the transaction treats the final pair as the most
         // recently opened trip.
         realm.executeTransaction(FixTripTimestampsTransaction(unfinishedTrips, now))
    }
}
