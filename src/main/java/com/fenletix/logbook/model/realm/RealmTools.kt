/*
 * Thins out automatic log entries inside one Realm write transaction, reporting counts to a
 * SyncResult and progress to a callback. Entries are walked in timestamp order and grouped by
 * trip. A sliding window holds the last kept entry, a pending candidate and the current entry, and
 * decides whether the candidate adds enough time or distance to be kept.
 */
package com.fenletix.logbook.model.realm

import android.content.SyncResult
import com.fenletix.android.commons.model.realm.PersistenceHelper
import com.fenletix.android.commons.support.distanceFrom
import com.fenletix.android.commons.units.LengthUnit
import com.fenletix.logbook.preferences.AutologPreferences
import com.fenletix.logbook.support.latLng
import io.realm.RealmObject
import io.realm.kotlin.where
import java.util.Date
import kotlin.math.abs

private const val LOG_TAG = "RealmTools"

fun PersistenceHelper.cleanMaliciousLogEntries(since: Date, syncResult: SyncResult, progress: (current: Int, total: Int) -> Unit) {
    this.transaction {
        val totalCount = where<LogEntry>()
                .isNull(LogEntry::deletedAt.name)
                .count()
    }
}

fun PersistenceHelper.sparsifyLogEntries(since: Date,
                                         minDistance: Int,
                                         minTime: Int,
                                         syncResult: SyncResult,
                                         progress: (current: Int, total: Int) -> Unit) {
    this.use { realm ->
        val deletedAt = Date()
        var previousLogEntry: LogEntry? = null
        var lastLogEntry: LogEntry? = null
        var currentTrip: Trip? = null

        val totalCount = realm.where<LogEntry>()
                .isNull(LogEntry::deletedAt.name)
                .count()

        // The walk starts from whichever is later, the stored sparsification mark or since, both
        // in epoch milliseconds.
        val sparsifiedTill = AutologPreferences.SparcifiedTill.get(context).coerceAtLeast(since.time)
        realm.beginTransaction()
        val firstEntries = realm.where<LogEntry>()
                .isNull(LogEntry::deletedAt.name)
                .greaterThan(LogEntry::updatedAt.name, Date(sparsifiedTill))
                .sort(LogEntry::timestamp.name)
                .findAll()
        var count = 0L

        // previousLogEntry is the last kept entry, lastLogEntry is the candidate under test and
        // logEntry is the entry after it. A new trip resets the window, so a candidate is never
        // compared across trips.
        firstEntries.forEach { logEntry ->
            syncResult.stats.numEntries++
            if (currentTrip?.uuid != logEntry.trip?.uuid) {
                currentTrip = logEntry.trip
                lastLogEntry = null
                previousLogEntry = logEntry
            } else if (lastLogEntry != null) {
                if (lastLogEntry!!.getAuto()) {
                    // Seconds between the candidate and the last kept entry. A missing timestamp
                    // yields Long.MAX_VALUE / 1000, which is far above any plausible minTime, so
                    // the candidate is kept.
                    val timeDifference: Long = (lastLogEntry?.timestamp?.time
                            ?.let { last -> previousLogEntry?.timestamp?.time?.let { abs(last - it) } }
                            ?: Long.MAX_VALUE) / 1000
                    val distanceDifference = if (lastLogEntry != null) {
                        lastLogEntry!!.latLng()
                                ?.let { last -> logEntry.latLng()?.let { last.distanceFrom(it, LengthUnit.METER) } }
                                ?: Double.MAX_VALUE
                    } else {
                        Double.MAX_VALUE
                    }

                    // Example with minTime 60 and minDistance 50: the kept entry is at 0 s and the
                    // candidate at 30 s, 20 m from logEntry. Another entry follows logEntry in the
                    // trip, so the candidate is removed.
                    val nextEntry = realm.where<LogEntry>()
                            .equalTo("trip.id", logEntry.trip?.id)
                            .greaterThan(LogEntry::timestamp.name, logEntry.timestamp)
                            .sort(LogEntry::timestamp.name)
                            .findFirst()
                    // The last entry of a trip is always kept
                    if (nextEntry != null
                        && (timeDifference < minTime && distanceDifference < minDistance)) {
                        // Rows that were never synchronized are deleted outright, and synced ones
                        // are soft-deleted with one shared deletedAt. previousLogEntry stays the
                        // anchor for the next comparison.
                        if (lastLogEntry!!.synchronizedAt == null) RealmObject.deleteFromRealm(lastLogEntry!!)
                        else lastLogEntry!!.deletedAt = deletedAt
                        syncResult.stats.numDeletes++
                        lastLogEntry = logEntry
                    } else {
                        previousLogEntry = lastLogEntry
                        lastLogEntry = logEntry
                    }
                } else {
                    previousLogEntry = lastLogEntry
                    lastLogEntry = logEntry
                }
            } else {
                lastLogEntry = logEntry
            }

            // totalCount covers all non-deleted entries, including those before the cut-off, so
            // current can finish below total.
            progress((++count).toInt(), totalCount.toInt())
        }

        realm.commitTransaction()
    }
}
