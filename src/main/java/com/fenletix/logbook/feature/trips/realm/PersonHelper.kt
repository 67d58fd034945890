/*
 * Rewrites references to a Person inside a Realm write transaction, covering Trip crew roles,
 * LogEntry roles and rendered narrative text. replacePerson looks up the replacement, then runs
 * the trip, log-entry and narrative passes in turn. Each pass re-resolves query results with
 * findLatest and stamps updatedAt on every record it changes.
 */
package com.fenletix.logbook.feature.trips.realm

import com.fenletix.android.feature.contacts.realm.Person
import com.fenletix.android.persistence.Entity
import com.fenletix.android.persistence.toRealmUUID
import com.fenletix.android.persistence.toUUID
import com.fenletix.logbook.feature.trips.support.narrativeEnum
import io.realm.kotlin.MutableRealm
import io.realm.kotlin.ext.query
import io.realm.kotlin.types.RealmInstant
import java.util.UUID

/**
 * Replaces a [Person] in [Trip]s and [LogEntry]s
 */
fun MutableRealm.replacePerson(fromId: UUID, toId: UUID) {
    // If no Person has toId, find() yields null, so every matched role and narrative parameter is
    // set to null.
    val person = query<Person>("id == $0", toId.toRealmUUID()).first().find()
    // Update trips
    replacePersonInTrips(fromId, person)
    // Update log entries
    replacePersonInLogEntries(fromId, person)
    // Update narratives
    replacePersonInNarratives(fromId, person)
}

private fun MutableRealm.replacePersonInTrips(fromId:UUID, replacement:Person?) {
    query<Trip>(
        "(skipper.id == $0 OR radioOperator.id == $0 OR firstMate.id == $0)",
        fromId.toRealmUUID()
    ).find().mapNotNull { this.findLatest(it) }.forEach { trip ->
        if (trip.skipper?.id?.toUUID() == fromId) trip.skipper = replacement
        // Each role is tested on its own, so a person holding several roles on one trip is
        // replaced in all of them.
        if (trip.firstMate?.id?.toUUID() == fromId) trip.firstMate = replacement
        if (trip.radioOperator?.id?.toUUID() == fromId) trip.radioOperator = replacement
        trip.updatedAt = RealmInstant.now()
    }
}

private fun MutableRealm.replacePersonInLogEntries(fromId: UUID, replacement: Person?) {
    query<LogEntry>(
        "(firstMate.id == $0 OR helm.id == $0)",
        fromId.toRealmUUID()
    ).find().mapNotNull { this.findLatest(it) }.forEach { entry ->
        if (entry.firstMate?.id?.toUUID() == fromId) entry.firstMate = replacement
        if (entry.helm?.id?.toUUID() == fromId) entry.helm = replacement
        entry.updatedAt = RealmInstant.now()
    }
}

/**
 * This pass scans every non-deleted narrative entry instead of querying by id, because the person
 * references sit inside the narrative string rather than in links.
 */
private fun MutableRealm.replacePersonInNarratives(fromId:UUID, replacement:Person?) =
    query<LogEntry>("_type == $0 AND deletedAt == nil", "NARRATIVE")
        .find().mapNotNull { this.findLatest(it) }
        .forEach { entry ->
            val parameters = narrativeParameters(entry.narrative)
            // Only entries that actually cite fromId are rewritten, so unrelated narratives keep
            // their updatedAt.
            if (parameters.any { (it as? Person)?.id?.toUUID() == fromId }) {
                parameters
                    .map { if (it is Person && it.id?.toUUID() == fromId) replacement else it }
                    .let { entry.narrativeEnum?.toString(it) }
                    .let { entry.narrative = it }
                entry.updatedAt = RealmInstant.now()
            }
        }

/**
 * Re-renders narratives referencing the given [Person] [entity] with its current state
 */
fun MutableRealm.updateNarratives(entity: Entity) {
    query<LogEntry>("_type == $0 AND deletedAt == nil", "NARRATIVE")
        .find().forEach { entry ->
            if (narrativeParameters(entry.narrative).any { it is Person && it.id == entity.id }) {
                // The test matches Person parameters only, while the map swaps in entity for any
                // parameter of the same class and id, so its current fields are re-rendered into
                // the text.
                narrativeParameters(entry.narrative)
                    .map { if (it is Entity && entity::class.isInstance(it) && it.id == entity.id) entity else it }
                    .let { entry.narrativeEnum?.toString(it) }
                    .let { entry.narrative = it }
                entry.updatedAt = RealmInstant.now()
            }
        }
}
