/*
 * Builds Realm queries and derived values for trips, which are grouped by groupId, and for their
 * log entries. Ongoing trips are those with no closing timestamp and no deletion mark, newest
 * first. Group queries sort by opening timestamp ascending, so the first and last trips of a list
 * give the group's start and end for names and time spans. All log entry queries go through one
 * private builder that filters by trip id or group id, entry type and time. Coordinate bounds are
 * taken per trip from min and max positions and then merged across a group.
 */
package com.fenletix.logbook.feature.trips.realm

import com.fenletix.android.persistence.toRealmInstant
import com.fenletix.android.persistence.toRealmUUID
import com.fenletix.android.persistence.toUUID
import com.fenletix.android.sensors.data.LatLng
import com.fenletix.android.sensors.data.LatLngBounds
import com.fenletix.android.support.Decoration
import com.fenletix.android.support.firstAndLastOrNull
import com.fenletix.logbook.feature.trips.enums.LogEntryAuto
import com.fenletix.logbook.feature.trips.support.number

import io.realm.kotlin.Realm
import io.realm.kotlin.TypedRealm
import io.realm.kotlin.ext.query
import io.realm.kotlin.query.RealmQuery
import io.realm.kotlin.query.RealmResults
import io.realm.kotlin.query.RealmSingleQuery
import io.realm.kotlin.query.Sort

import java.util.UUID
import java.util.Date
import kotlin.math.max
import kotlin.math.min

/**
 * Query only the ongoing trips
 */
fun TypedRealm.ongoingTripsQuery(): RealmQuery<Trip> = query<Trip>("closingTimestamp == nil AND deletedAt == nil")
	.sort("openingTimestamp", Sort.DESCENDING)

/**
 * Query single of the ongoing trips
 */
fun TypedRealm.ongoingTripQuery(): RealmSingleQuery<Trip> = ongoingTripsQuery().first()

/**
 * Get the last ongoing trip
 */
fun TypedRealm.ongoingTrip(): Trip? = ongoingTripQuery().find()

/**
 * Returns null when no trip is ongoing; with several ongoing trips, the one opened most recently
 * wins.
 */
fun TypedRealm.ongoingTripId(): UUID? = ongoingTripQuery().find()?.id?.toUUID()

fun TypedRealm.ongoingTripGroupId(): UUID? = ongoingTripQuery().find()?.groupId?.toUUID()

/**
 * Query trips of a group
 */
fun Realm.wholeTripQuery(groupId: UUID?): RealmQuery<Trip> = query<Trip>("groupId == $0 AND deletedAt == nil", groupId?.toRealmUUID())
	.sort("openingTimestamp", Sort.ASCENDING)

/**
 * Query trips of a group
 */
fun Realm.wholeTrip(groupId: UUID): RealmResults<Trip> = wholeTripQuery(groupId).find()

/**
 * Query trips of a group of a trip
 */
fun Realm.wholeTrip(anyTrip: Trip): RealmResults<Trip> = wholeTrip(anyTrip.groupId.toUUID())

/**
 * Joins the names of up to maxTripsInName trips of the group in opening order, for example five
 * trips with the default 3 give "A, B, C, …". Unlike wholeTripQuery, this query keeps deleted
 * trips.
 */
fun Realm.entireTripName(trip: Trip, maxTripsInName: Int = 3): String {
	val results = query<Trip>("groupId == $0", trip.groupId)
		.sort("openingTimestamp", Sort.ASCENDING)
		.find()

	// An empty group yields an empty string rather than an ellipsis.
	return if (results.isNotEmpty())
		(0 until min(maxTripsInName, results.size)).joinToString(", ") { results[it].name } +
				if (results.size > maxTripsInName) ", \u2026"
				else ""
	else ""
}

/**
 * Get display name of the entire trip
 */
@Deprecated("Remove")
fun Realm.wholeTripDisplayName(groupId: UUID, withTimeSpan: Boolean = true, withNumber: Boolean = true) =
	query<Trip>("groupId == $0 AND deletedAt == nil", groupId.toRealmUUID())
	.sort("openingTimestamp", Sort.ASCENDING).find()
		.wholeTripDisplayName(withTimeSpan, withNumber)

/**
 * Get display name of the entire trip
 */
fun List<Trip>.wholeTripDisplayName(withTimeSpan: Boolean = true, withNumber: Boolean = true): String {
	// The first and last elements stand for the start and end of the group, so the list must
	// already be sorted by opening time ascending.
	val first = firstOrNull()
	val last = lastOrNull()
	// An empty list gives an empty string; a single trip serves as both first and last.
	return if (first != null && last != null) StringBuilder()
		.let {
			// The number prefix comes from the first trip only.
			if (withNumber) it.append(first.number()).append(" ")
			else it
		}
		.append(first.openingPlace)
		.append(last.closingPlace.takeIf { p -> p.isNotBlank() }?.let { " - $it" } ?: "")
		.let {
			// The time span is wrapped in parentheses after the places, for example "Kiel - Oslo
			// (date1 - date2)".
			if (withTimeSpan) it.append(" (").append(wholeTripTimeSpan(first, last)).append(')') else it
		}.toString()
	else ""
}

/**
 * Queries the group without deleted trips in opening order, then yields null when the group is
 * empty.
 */
@Deprecated("Remove")
fun Realm.wholeTripTimeSpan(groupId: UUID) =
	query<Trip>("groupId == $0 AND deletedAt == nil", groupId.toRealmUUID())
		.sort("openingTimestamp", Sort.ASCENDING).find()
		.wholeTripTimeSpan()

/**
 * Returns null for an empty list; otherwise formats from the first trip's opening date to the last
 * trip's closing date.
 */
fun List<Trip>.wholeTripTimeSpan() =
	firstAndLastOrNull()?.let { (first, last) -> wholeTripTimeSpan(first, last).toString() }

/**
 * Dates are formatted with Decoration.DATE on both ends, so the comparison below is by day text,
 * not by exact instant.
 */
private fun wholeTripTimeSpan(first: Trip, last: Trip): StringBuilder =
	StringBuilder().append(first.formatOpeningTimestamp(Decoration.DATE))
		.let {
			val closingTime = last.formatClosingTimestamp(Decoration.DATE)
			// The end date is dropped when blank or equal to the first trip's opening date, so
			// a single-day span shows one date.
			it.append(if (closingTime.isNullOrBlank() || closingTime == first.formatOpeningTimestamp(Decoration.DATE)) ""
			else " - $closingTime")
		}

/**
 * Get last not-deleted trip
 */
fun Realm.lastTripQuery(): RealmSingleQuery<Trip> = query<Trip>("deletedAt == nil")
	.sort("openingTimestamp", Sort.DESCENDING)
	.first()

/**
 * A sortBy starting with '!' sorts descending on the rest of the name, so "!timestamp" sorts
 * timestamp descending; null keeps the builder's ordering only.
 */
fun TypedRealm.logEntriesQuery(
	tripId: UUID?,
	auto: LogEntryAuto = LogEntryAuto.BOTH,
	after: Date? = null,
	sortBy: String? = null
): RealmQuery<LogEntry> =
	logEntriesOfQuery(tripId, auto, after)
		.let {
			if (sortBy != null && sortBy[0] != '!')
				it.sort(sortBy, Sort.ASCENDING)
			else if (sortBy != null && sortBy[0] == '!')
				it.sort(sortBy.substring(1), Sort.DESCENDING)
			else it
		}

/**
 * Runs logEntriesQuery, which matches the UUID against trip.id, and returns its results directly.
 */
fun Realm.logEntries(
	tripGroupId: UUID?,
	auto: LogEntryAuto = LogEntryAuto.BOTH,
	after: Date? = null,
	sortBy: String? = null
): List<LogEntry> = logEntriesQuery(tripGroupId, auto, after, sortBy).find()

/**
 * Counts with the same filters; the sort order has no effect on the count.
 */
fun Realm.logEntryCount(
	tripId: UUID?,
	auto: LogEntryAuto = LogEntryAuto.BOTH,
	after: Date? = null
): Long = logEntriesOfQuery(tripId, auto, after).count().find()

/**
 * A null tripId becomes an empty list, so no trip filter is applied and entries of all trips
 * match.
 */
fun TypedRealm.logEntriesOfQuery(
	tripId: UUID?,
	auto: LogEntryAuto = LogEntryAuto.BOTH,
	after: Date? = null
): RealmQuery<LogEntry> =
	logEntriesOfTripIdsQuery("id", listOfNotNull(tripId), auto, after)

/**
 * Matches entries whose trip has this groupId, so one call covers every trip of a group.
 */
fun TypedRealm.logEntriesOfTripGroupIdQuery(
	gripGroupId: UUID?,
	auto: LogEntryAuto = LogEntryAuto.BOTH,
	after: Date? = null
): RealmQuery<LogEntry> =
	logEntriesOfTripIdsQuery("groupId", listOfNotNull(gripGroupId), auto, after)

/**
 * Deleted entries are always excluded, each further filter narrows the query, and results are
 * sorted by the trip's opening time and then by entry time.
 */
private fun TypedRealm.logEntriesOfTripIdsQuery(
	tripIdProp: String,
	tripIds: Collection<UUID>,
	auto: LogEntryAuto = LogEntryAuto.BOTH,
	after: Date? = null
): RealmQuery<LogEntry> =
	query<LogEntry>("deletedAt == nil")
		.let { q -> if (tripIds.isNotEmpty()) q.query("trip.$tripIdProp IN $0", tripIds.map { it.toRealmUUID() }) else q }
		.let {
			when (auto) {
				LogEntryAuto.ONLY_AUTO -> it.query("_type == $0", "AUTO")
				// ONLY_MANUAL matches every _type other than "AUTO", including any other values.
				LogEntryAuto.ONLY_MANUAL -> it.query("_type != $0", "AUTO")
				LogEntryAuto.BOTH -> it
			}
		}
		.let {
			// The bound is inclusive, so an entry stamped exactly at after is kept.
			if (after != null) it.query("timestamp >= $0", after.toRealmInstant())
			else it
		}
		.sort("trip.openingTimestamp" to Sort.ASCENDING, "timestamp" to Sort.ASCENDING)

/**
 * Get the bounding box of all log entries positions for single trip
 */
fun Realm.bounds(trip: Trip?): LatLngBounds? {
	if (trip == null) return null
	// Count first, so a trip without entries gets the whole-world box instead of four null
	// aggregates.
	val query = query<LogEntry>("trip.id == $0 AND deletedAt == nil", trip.id)
	val count = query.count().find()
	val (south, north, west, east) = if (count > 0) {
		// A null aggregate falls back to the matching world limit.
		val south = query.min("latitude", Double::class).find() ?: -90.0
		val west = query.min("longitude", Double::class).find() ?: -180.0
		val north = query.max("latitude", Double::class).find() ?: 90.0
		val east = query.max("longitude", Double::class).find() ?: 179.99998
		listOf(south, north, west, east)
	} else listOf(-90.0, 90.0, -180.0, 179.99998)
	// Ordering each pair ensures the southwest corner never lies north of or east of the northeast
	// corner.
	val (normalizedSouth, normalizedNorth) = if (south > north) listOf(north, south) else listOf(south, north)
	val (normalizedWest, normalizedEast) = if (west > east) listOf(east, west) else listOf(west, east)
	return LatLngBounds(LatLng(normalizedSouth, normalizedWest), LatLng(normalizedNorth, normalizedEast))
}

/**
 * Get the bounding box of all log entries positions for all trips of the entire trip
 */
fun Realm.entireBounds(trip: Trip?): LatLngBounds? {
	// A null trip yields null; otherwise bounds is never null, so mapNotNull only unwraps the
	// values.
	if (trip == null) return null
	val trips = query<Trip>("groupId == $0 AND deletedAt == nil", trip.groupId).find()
	val bounds = trips.mapNotNull(this::bounds)
	// Start values are inverted extremes so that the first trip's box replaces them, for example
	// lat 10..20 and -5..12 merge to -5..20.
	var south = 90.0
	var west = 179.99998
	var north = -90.0
	var east = -180.0
	bounds.forEach { b ->
		south = min(south, b.southwest.latitude)
		west = min(west, b.southwest.longitude)
		north = max(north, b.northeast.latitude)
		east = max(east, b.northeast.longitude)
	}
	// Swaps without a temporary: with north 3 and south 8, north becomes 11, south 11-8=3, and
	// north 11-3=8.
	if (north < south) {
		north += south
		south = north - south
		north -= south
	}
	// When no trip had bounds, the start values leave east below west and this swap yields
	// -180..179.99998; a span wider than 180 degrees stays west to east, as bounds gives it.
	if (east < west) {
		east += west
		west = east - west
		east -= west
	}
	return LatLngBounds(LatLng(south, west), LatLng(north, east))
}
