/*
 * Repairs stored trip and log-entry data from inside a Realm write transaction, through extension
 * functions on MutableRealm that each handle one kind of damage: time-zone offsets, trips left
 * open, log distances, non-finite numbers and shared origin ids. Three of them read and write a
 * progress marker in TripPreferences, so a later run starts where the last one stopped, or is
 * skipped outright once the marker is set. Failures in fixTripOpeningClosingTimestamps and
 * fixLogEntriesLog are caught, logged in DEBUG builds or sent to Crashlytics otherwise, and turned
 * into a null result.
 */
package com.fenletix.logbook.feature.trips.realm

import android.content.Context
import android.util.Log
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.fenletix.android.commons.DAY_IN_MILLISECONDS
import com.fenletix.android.persistence.before
import com.fenletix.android.persistence.getTime
import com.fenletix.android.persistence.toDate
import com.fenletix.android.persistence.toRealmInstant
import com.fenletix.android.persistence.toRealmUUID
import com.fenletix.android.persistence.toUUID
import com.fenletix.android.support.AppRegistry.DEBUG
import com.fenletix.logbook.feature.trips.TripPreferences.LastLogEntryLogRepaired
import com.fenletix.logbook.feature.trips.TripPreferences.LastLogEntryNaNRepaired
import com.fenletix.logbook.feature.trips.TripPreferences.LastLogEntryOriginIdRepaired
import io.realm.kotlin.MutableRealm
import io.realm.kotlin.query.Sort
import io.realm.kotlin.types.RealmInstant
import java.util.Date
import java.util.UUID
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.math.abs
import kotlin.reflect.KProperty1
import us.dustinj.timezonemap.TimeZoneMap

private const val LOG_TAG = "TripRepairHelper"

/**
 * Recomputes each entry's UTC offset, in minutes, from its coordinates and returns (updated,
 * checked); a null tripId returns (0, 0), and entries without a position or a resolvable zone are
 * counted in neither number.
 */
fun MutableRealm.fixTimezone(tripId: UUID?, map: TimeZoneMap): Pair<Int, Int> {
    var updated = 0
    var checked = 0
    if (tripId != null) {
        tripId.toRealmUUID()?.let { realmId ->
            query(Trip::class, "id = $0", realmId)
                .find()
                .first()
                .run {
                    // Ascending timestamp order lets the first resolved entry set the trip's
                    // opening offset and the final entry set its closing offset.
                    val entries = logEntriesQuery(tripId).sort(LogEntry::timestamp.name, Sort.ASCENDING).find().iterator()
                    // getAndSet(false) returns true only once, and it is reached only after an
                    // offset resolves, so the opening offset comes from the earliest entry that
                    // has a usable position.
                    val first = AtomicBoolean(true)
                    // Evaluated after next(), so it is true only while handling the final entry;
                    // if that entry has no position, the closing offset is left as it was.
                    val last = { !entries.hasNext() }
                    while (entries.hasNext()) {
                        val entry = entries.next()
                        entry.latLng?.let { (latitude, longitude) ->
                            val offset = try {
                                map.getOverlappingTimeZone(latitude, longitude)
                            } catch (e: NoSuchElementException) {
                                if (DEBUG) Log.println(Log.ERROR, LOG_TAG, "${e.localizedMessage ?: e.message ?: e.javaClass.simpleName}\n${Log.getStackTraceString(e)}")
                                else FirebaseCrashlytics.getInstance().recordException(e)
                                // A failed lookup is reported and then treated as "no zone", so
                                // this entry is skipped rather than aborting the loop.
                                null
                            }
                            if (offset != null) {
                                // getOffset includes daylight saving at the entry's instant, and
                                // dividing by 60000 turns milliseconds into minutes, e.g.
                                // 7,200,000 ms becomes 120; an id Java does not recognise resolves
                                // to GMT, giving 0.
                                offset.zoneId?.let { offsetId ->
                                    java.util.TimeZone.getTimeZone(offsetId)
                                }?.getOffset(entry.timestamp.getTime())?.div(60000)?.let { offsetInMinutes ->
                                    if (first.getAndSet(false) && openingTimestampOffset != offsetInMinutes) {
                                        openingTimestampOffset = offsetInMinutes
                                        updatedAt = RealmInstant.now()
                                    }

                                    if (last() && closingTimestampOffset != offsetInMinutes) {
                                        closingTimestampOffset = offsetInMinutes
                                        updatedAt = RealmInstant.now()
                                    }

                                    // Only entries whose stored offset differs are written and
                                    // counted in updated, while checked counts every entry that
                                    // resolved.
                                    if (entry.timestampOffset != offsetInMinutes) {
                                        updated++
                                        entry.timestampOffset = offsetInMinutes
                                        entry.updatedAt = RealmInstant.now()
                                    }
                                    checked++
                                }
                            }
                        }

                    }
                }
        }
    }
    return updated to checked
}

/**
 * Closes trips whose closingTimestamp is nil, oldest opening first, each paired with its newest
 * entry. Every open trip except the last one is closed, at its newest entry's time and offset, or
 * at its own opening when it has no entries. The last trip closes only once that time is more than
 * a day old. With open trips A and B and B's newest entry three hours old, only A is closed.
 * Returns Unit, or null on failure.
 */
fun MutableRealm.fixTripOpeningClosingTimestamps() = try {
    val startTs: Long = System.currentTimeMillis()
    query(Trip::class, "closingTimestamp == nil")
        .sort(Trip::openingTimestamp.name, Sort.ASCENDING)
        .find()
        .map { trip ->
            trip to query(LogEntry::class, "trip.id == $0", trip.id).sort(LogEntry::timestamp.name, Sort.DESCENDING).first().find()
        }
        .toList()
        .let { entryList ->
            entryList.forEachIndexed { i: Int, (trip: Trip, entry: LogEntry?) ->
                val isLatestEntry = i == entryList.size-1
                // older than one day
                val isEntryTooOld = entry?.run { startTs - entry.timestamp.getTime() > DAY_IN_MILLISECONDS } ?: false
                // Both age checks use a fixed DAY_IN_MILLISECONDS (24 h) window measured from startTs, so
                // every trip in one pass is judged against the same instant.
                val isStartTooOld = startTs - trip.openingTimestamp.getTime() > DAY_IN_MILLISECONDS
                // Entry present: close at the newest entry unless this is the most recent trip and
                // that entry is still within a day.
                if (entry != null && isLatestEntry && isEntryTooOld || entry != null && !isLatestEntry) {
                    trip.closingTimestamp = entry.timestamp
                    trip.closingTimestampOffset = entry.timestampOffset
                } else if (entry == null && isLatestEntry && isStartTooOld || entry == null && !isLatestEntry) {
                    // An empty trip is closed at its opening instant, giving it zero duration.
                    trip.closingTimestamp = trip.openingTimestamp
                    trip.closingTimestampOffset = trip.openingTimestampOffset
                }
            }
        }
} catch (e: Throwable) {
    if (DEBUG) Log.println(Log.ERROR, LOG_TAG, "${e.localizedMessage ?: e.message ?: e.javaClass.simpleName}\n${Log.getStackTraceString(e)}")
    else FirebaseCrashlytics.getInstance().recordException(e)
    // null tells the caller that the repair failed, as against Unit for success.
    null
}

/**
 * Walks every entry in timestamp order and recomputes its log via calculateLog from the previous
 * entry of the same trip. Entries before the stored marker are not rewritten but still serve as
 * the previous entry. Returns Unit, or null on failure.
 */
fun MutableRealm.fixLogEntriesLog(context: Context) = try {
    val startTs = System.currentTimeMillis()
    val stopDate = Date(LastLogEntryLogRepaired.get(context))
    var lastDate = stopDate
    var lastId: UUID? = null
    var previousEntry: LogEntry? = null

    query(LogEntry::class)
        .sort(LogEntry::timestamp.name)
        .find()
        .forEach { entry ->
            val entryId = entry.trip?.id?.toUUID()
            // The chain resets whenever the trip differs from that of the entry just before it in
            // time, so the first entry of a run gets no recalculation.
            if (lastId != entryId) {
                previousEntry = null
                lastId = entry.trip?.id?.toUUID()
            }
            // Entries exactly at the marker are processed again, so consecutive runs overlap by
            // one timestamp.
            if (!entry.timestamp.before(lastDate)) {
                val log = previousEntry?.let { entry.calculateLog(it) }
                // The 1e-7 tolerance skips writes for negligible changes; a null log counts as
                // 0.0, so a computed 0.0 leaves it null.
                if (log != null && abs(log - (entry.log ?: 0.0)) > 1e-7) {
                    entry.log = log
                }
                lastDate = entry.timestamp.toDate()
            }
            previousEntry = entry

        }
    // Stores the newest processed timestamp; if nothing qualified, the marker stays at its
    // previous value.
    LastLogEntryLogRepaired.set(context, lastDate.time)
    if (DEBUG) Log.d(LOG_TAG, "Fixed log entries in ${System.currentTimeMillis() - startTs}ms")
    Unit
} catch (e: Throwable) {
    if (DEBUG) Log.println(Log.ERROR, LOG_TAG, "${e.localizedMessage ?: e.message ?: e.javaClass.simpleName}\n${Log.getStackTraceString(e)}")
    else FirebaseCrashlytics.getInstance().recordException(e)
    null
}

/**
 * True when any listed number is NaN or infinite; null fields count as valid, and declination is
 * checked directly because it is never null.
 */
private val LogEntry.hasNaN: Boolean
    get() = latitude?.let { it.isInfinite() || it.isNaN() } == true
            || longitude?.let { it.isInfinite() || it.isNaN() } == true
            || compass?.let { it.isInfinite() || it.isNaN() } == true
            || declination.let { it.isInfinite() || it.isNaN() }
            || inclination?.let { it.isInfinite() || it.isNaN() } == true
            || drift?.let { it.isInfinite() || it.isNaN() } == true
            || cog?.let { it.isInfinite() || it.isNaN() } == true
            || log?.let { it.isInfinite() || it.isNaN() } == true
            || speed?.let { it.isInfinite() || it.isNaN() } == true
            || sog?.let { it.isInfinite() || it.isNaN() } == true
            || windDirection?.let { it.isInfinite() || it.isNaN() } == true
            || windSpeed?.let { it.isInfinite() || it.isNaN() } == true
            || waveHeight?.let { it.isInfinite() || it.isNaN() } == true
            || barometer?.let { it.isInfinite() || it.isNaN() } == true
            || airTemperature?.let { it.isInfinite() || it.isNaN() } == true
            || waterTemperature?.let { it.isInfinite() || it.isNaN() } == true
            || depth?.let { it.isInfinite() || it.isNaN() } == true


/**
 * Scans only entries updated at or after the stored marker and, through findLatest, works on their
 * live versions. Entries with a non-finite latitude or longitude are deleted. In the rest, every
 * non-finite field is cleared, e.g. a NaN compass becomes null. The marker is set to this run's
 * start only if no exception escapes.
 */
fun MutableRealm.fixLogEntryNaNValues(context: Context) {
    val stopDate = Date(LastLogEntryNaNRepaired.get(context))
    val now = Date()

    query(LogEntry::class, "${LogEntry::updatedAt.name} >= $0", stopDate.toRealmInstant())
        .find()
        .filter { it.hasNaN }
        .asSequence()
        .mapNotNull { findLatest(it) }
        .forEach { entry ->
            val latitude = entry.latitude
            val longitude = entry.longitude
            val latInvalid = latitude?.let { it.isInfinite() || it.isNaN() } ?: false
            val lonInvalid = longitude?.let { it.isInfinite() || it.isNaN() } ?: false
            // Entries with invalid coordinates are dropped, other invalid values are reset
            if (latInvalid || lonInvalid) delete(entry)
            else {
                var modified = false

                // Pairs each field with its setter; declination's setter maps null to 0.0 because
                // that field cannot hold null.
                listOf<Pair<KProperty1<LogEntry, Double?>, LogEntry.(value: Double?) -> Unit>>(
                    LogEntry::compass to { compass = it },
                    LogEntry::declination to { declination = it ?: 0.0 },
                    LogEntry::inclination to { inclination = it },
                    LogEntry::drift to { drift = it },
                    LogEntry::cog to { cog = it },
                    LogEntry::log to { log = it },
                    LogEntry::speed to { speed = it },
                    LogEntry::sog to { sog = it },
                    LogEntry::windDirection to { windDirection = it },
                    LogEntry::windSpeed to { windSpeed = it },
                    LogEntry::waveHeight to { waveHeight = it },
                    LogEntry::barometer to { barometer = it },
                    LogEntry::airTemperature to { airTemperature = it },
                    LogEntry::waterTemperature to { waterTemperature = it },
                    LogEntry::depth to { depth = it }
                )
                    .forEach { (field, applyFx) ->
                        val value = field.get(entry)
                        if (value != null && (value.isInfinite() || value.isNaN())) {
                            modified = true
                            applyFx(entry, null)
                        }
                    }

                // Sharing one timestamp with the marker means repaired entries fall inside the
                // next run's query again, but they no longer match hasNaN.
                if (modified) entry.updatedAt = now.toRealmInstant()
            }
        }

    if (DEBUG) Log.d(LOG_TAG, "NaN repair took: ${System.currentTimeMillis() - now.time}ms")
    LastLogEntryNaNRepaired.set(context, now.time)
}

/**
 * Runs only while the marker is 0. For every entry that is its own origin, each other entry that
 * shares its originId gets its own id as originId. For example, B(id=b, originId=a) becomes
 * originId=b when A has id=a and originId=a.
 */
fun MutableRealm.fixLogEntryOriginIds(context: Context) {
    if (LastLogEntryOriginIdRepaired.get(context) == 0L) {
        query(LogEntry::class)
            .find()
            .mapNotNull { findLatest(it) }
            .filter { it.id == it.originId }
            .forEach { entry ->
                entry.id?.let { entryId ->
                    val duplicates = query(
                        LogEntry::class,
                        "id != $0 && originId == $1",
                        entryId,
                        entry.originId
                    )
                        .find()
                    duplicates
                        .mapNotNull { findLatest(it) }
                        .forEach {
                            it.originId = it.id!!
                            it.updatedAt = RealmInstant.now()
                        }
                    // The origin entry's updatedAt is bumped only when at least one duplicate was
                    // detached.
                    if (duplicates.size > 0) entry.updatedAt = RealmInstant.now()
                }
            }
        // Any nonzero marker makes later calls skip the whole scan.
        LastLogEntryOriginIdRepaired.set(context, System.currentTimeMillis())
    }
}
