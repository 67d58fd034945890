package com.fenletix.logbook.feature.passage_planner

import com.fenletix.android.persistence.toDate
import com.fenletix.android.persistence.toRealmInstant
import com.fenletix.android.persistence.toUUID
import com.fenletix.logbook.feature.trips.realm.LogEntry
import io.realm.kotlin.Realm
import io.realm.kotlin.ext.query
import java.util.Date
import java.util.UUID

/**
 * Log entries from [start] on with a log not exceeding [distance], ordered by time,
 * as (trip group, timestamp, log). Entries without a trip group or log are skipped.
 */
inline fun Realm.passagePointsWithin(start: Date, distance: Double): List<Triple<UUID, Date, Double>> {
	// Filtering on log in the query keeps entries past the distance out of the result, but nulls
	// still need the mapping below; sorting before mapping keeps the output in time order.
	return query<LogEntry>("timestamp >= $0 AND log <= $1", start.toRealmInstant(), distance)
		.sort("timestamp")
		.find()
		.mapNotNull { e -> e.trip?.groupId?.let { groupId -> Triple(groupId, e.timestamp, e.log) } }
		.mapNotNull { (groupId, timestamp, s) -> s?.let { Triple(groupId, timestamp, it) } }
		.map { (groupId, timestamp, s) ->
			Triple(
				groupId.toUUID(),
				timestamp.toDate(),
				s
			)
		}
}
