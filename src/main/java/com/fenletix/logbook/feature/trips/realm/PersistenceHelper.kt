/*
 * Looks up a trip by group id, and deletes trips together with their log entries.
 */
package com.fenletix.logbook.feature.trips.realm

import com.fenletix.android.persistence.deleteEntity
import com.fenletix.android.persistence.toRealmUUID
import io.realm.kotlin.MutableRealm
import io.realm.kotlin.Realm
import java.util.UUID

/**
 * Returns null when no trip matches.
 */
fun Realm.fetchTripByGroupId(tripGroupId: UUID): Trip? = query(Trip::class,
	"groupId == $0",
	tripGroupId.toRealmUUID()).first().find()


fun MutableRealm.deleteTrips(trips: Iterable<Trip>) {
	val tripIds = trips.map { it.id }
	// Entries linked to each trip are deleted before the trips themselves.
	tripIds.flatMap { query(LogEntry::class, "trip.id == $0", it).find() }.forEach { deleteEntity(it) }
	trips.forEach { deleteEntity(it) }
}
