package com.fenletix.logbook.model.helpers

import com.fenletix.logbook.model.realm.LogEntry
import com.fenletix.logbook.model.realm.Trip
import io.realm.Realm

/**
 * Transaction for updating trip timestamp fields in case they weren't set properly.
 *
 * @property unfinishedTrips List of unfinished trips
 * @property now "Now" relative to which the unfinished trips timestamps will be set
 * @constructor
 */
internal class FixTripTimestampsTransaction(private val unfinishedTrips: List<Pair<Trip, LogEntry?>>, private val now: Long): Realm.Transaction {
    override fun execute(realm: Realm) {
        // Only the newest unfinished trip may stay open; every older one is closed, at its last
        // entry or at its opening time.
        unfinishedTrips.forEachIndexed { i, (trip, lastEntry) ->
            val isLast = i == unfinishedTrips.size - 1
            // 24 hours in milliseconds is 86,400,000; with no entry the time counts as zero, so
            // the check is always true.
            val isLastLogEntryOld = (now - (lastEntry?.timestamp?.time ?: 0)) > 24 * 60 * 60 * 1000
            val isLastOpeningOld = (now - trip.openingTimestamp.time) > 24 * 60 * 60 * 1000
            // The newest trip is closed only when its last entry is over a day old, so a trip in
            // use stays open.
            if (lastEntry != null && ((isLast && isLastLogEntryOld) || !isLast)) {
                trip.closingTimestamp = lastEntry.timestamp
                trip.closingTimestampOffset = lastEntry.timestampOffset
            } else if (lastEntry == null && ((isLast && isLastOpeningOld) || !isLast)) {
                trip.closingTimestamp = trip.openingTimestamp
                trip.closingTimestampOffset = trip.openingTimestampOffset
            }
        }
    }
}
