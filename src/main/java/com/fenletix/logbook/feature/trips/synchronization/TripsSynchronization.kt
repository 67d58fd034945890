/*
 * Converts trips between the local Realm store and the backend's GraphQL trip API by filling in
 * the hooks of BackendSynchronization: a query factory, a result extractor and three overrides.
 * Inbound data, either the mutation's echoed result or newly fetched nodes, is turned into fresh
 * Trip objects field by field. Person and yacht references arrive as ids and are resolved against
 * rows already in the local Realm, then detached with copyFromRealm. Outbound, getMutation
 * flattens a batch of Trip objects into TripSync inputs, turning linked objects back into ids and
 * nullable values into Apollo optionals.
 */
package com.fenletix.logbook.feature.trips.synchronization

import android.content.Context

import com.apollographql.apollo3.api.Optional
import com.fenletix.android.feature.contacts.realm.Person
import com.fenletix.android.persistence.toDate
import com.fenletix.android.persistence.toRealmInstant
import com.fenletix.android.persistence.toRealmUUID
import com.fenletix.android.persistence.toUUID
import com.fenletix.logbook.feature.synchronization.synchronization.BackendSynchronization
import com.fenletix.logbook.feature.trips.realm.Trip
import com.fenletix.logbook.feature.trips.realm.Yacht
import com.fenletix.logbook.graphql.FetchNewTripsQuery
import com.fenletix.logbook.graphql.SynchronizeTripsMutation
import com.fenletix.logbook.graphql.type.TripSync

import io.realm.kotlin.Realm

/**
 * getQueryResult yields null when the response has no result, otherwise a pair of the page's nodes
 * and the server's totalCount; progress defaults to a no-op, so callers may omit it.
 */
class TripsSynchronization(context: Context, progress: suspend (String, Int, Int) -> Unit = { _, _, _ -> }) : BackendSynchronization<Trip, FetchNewTripsQuery.Data, FetchNewTripsQuery.Node, SynchronizeTripsMutation.Data>(
    context = context,
    nameId = com.fenletix.logbook.feature.synchronization.R.string.trips,
    model = Trip::class,
    newQuery = { since, before, first -> FetchNewTripsQuery(since, before, first) },
    getQueryResult = { data -> data.result?.let { result -> result.nodes to result.totalCount } },
    progress = progress
) {
    // Builds one Trip per entry of the mutation's result, in the server's order, using this Realm
    // only for lookups; nothing is written here, and the list goes back to the caller.
    override fun Realm.mergeSyncedWithLocalDatabase(
        result: SynchronizeTripsMutation.Data
    ): List<Trip> {
        val trips = mutableListOf<Trip>()

        for (tripResult in result.result) {
            val id = tripResult.id.toRealmUUID()
            // A trip with no originId from the server counts as its own origin: if originId is
            // null and id is X, originId becomes X too.
            val originId = (tripResult.originId ?: tripResult.id).toRealmUUID()
            val groupId = tripResult.groupId.toRealmUUID()
            val number = tripResult.number
            val name = tripResult.name
            // The first Person with this id is detached so the new Trip holds a plain copy rather
            // than a live Realm object; an id with no local Person yields null, so the trip
            // silently loses that role instead of failing.
            val skipper = tripResult.skipperId?.toRealmUUID()?.let { uuid ->
                query(Person::class, "id == $0", uuid).first().find()?.let { copyFromRealm(it) }
            }
            val firstMate = tripResult.firstMateId?.toRealmUUID()?.let { uuid ->
                query(Person::class, "id == $0", uuid).first().find()?.let { copyFromRealm(it) }
            }
            val radioOperator = tripResult.radioOperatorId?.toRealmUUID()?.let { uuid ->
                query(Person::class, "id == $0", uuid).first().find()?.let { copyFromRealm(it) }
            }
            val openingTimestamp = tripResult.openingTimestamp.toRealmInstant()
            val openingTimestampOffset = tripResult.openingTimestampOffset
            val openingPlace = tripResult.openingPlace
            val closingTimestamp = tripResult.closingTimestamp?.toRealmInstant()
            val closingTimestampOffset = tripResult.closingTimestampOffset
            val closingPlace = tripResult.closingPlace
            // Yacht is resolved the same way, so an unknown yacht id also becomes null.
            val yacht = tripResult.yachtId?.toRealmUUID()?.let { uuid ->
                query(Yacht::class, "id == $0", uuid).first().find()?.let { copyFromRealm(it) }
            }
            val deviation = tripResult.deviation
            val engineFuel = tripResult.engineFuel
            val engineOil = tripResult.engineOil
            val engineWater = tripResult.engineWater
            val engineExhaust = tripResult.engineExhaust
            val engineComment = tripResult.engineComment
            val boatBat1 = tripResult.boatBat1
            val boatBat2 = tripResult.boatBat2
            val boatWater = tripResult.boatWater
            val boatGas = tripResult.boatGas
            val boatBilge = tripResult.boatBilge
            val boatComment = tripResult.boatComment
            val createdAt = tripResult.createdAt.toRealmInstant()
            val updatedAt = tripResult.updatedAt.toRealmInstant()
            // deletedAt is carried over as data rather than filtered on, so deleted trips still
            // come back as Trip objects with deletedAt set.
            val deletedAt = tripResult.deletedAt?.toRealmInstant()

            // Created with the constructor, the Trip is unmanaged, and its crew list can be filled
            // before anything stores it.
            val currentTrip = Trip(
                id = id,
                originId = originId,
                groupId = groupId,
                number = number,
                name = name,
                skipper = skipper,
                firstMate = firstMate,
                radioOperator = radioOperator,
                openingTimestamp = openingTimestamp,
                openingTimestampOffset = openingTimestampOffset,
                openingPlace = openingPlace,
                closingTimestamp = closingTimestamp,
                closingTimestampOffset = closingTimestampOffset,
                closingPlace = closingPlace,
                yacht = yacht,
                deviation = deviation,
                engineFuel = engineFuel,
                engineOil = engineOil,
                engineWater = engineWater,
                engineExhaust = engineExhaust,
                engineComment = engineComment,
                boatBat1 = boatBat1,
                boatBat2 = boatBat2,
                boatWater = boatWater,
                boatGas = boatGas,
                boatBilge = boatBilge,
                boatComment = boatComment,
                createdAt = createdAt,
                updatedAt = updatedAt,
                deletedAt = deletedAt
            )
            // One IN query fetches the crew, so ids with no local Person are dropped and repeated
            // ids match a single row: crewIds [A, B, A] with only A stored gives a crew of [A]; an
            // empty crewIds gives an empty crew.
            currentTrip.crew.addAll(copyFromRealm(query(Person::class, "id IN $0",
                tripResult.crewIds.map { it.toRealmUUID() }).find()))

            trips.add(currentTrip)
        }

        return trips
    }

    // Same mapping as the merge above, but from fetched query nodes and with the Realm passed as a
    // parameter instead of being the receiver.
    override fun List<FetchNewTripsQuery.Node>.mapToEntities(
        realm: Realm
    ): List<Trip> {
        // The base class's overload pairs each node with its onTrip fragment, and the loop below
        // takes those pairs apart.
        val trips = mapToEntities { node -> node.onTrip }
        val mappedTrips = mutableListOf<Trip>()

        for ((node, trip) in trips) {
            // The id comes from the node itself and not from the fragment, and it is also the
            // fallback when the fragment has no originId.
            val id = node.id.toRealmUUID()
            val originId = (trip.originId ?: node.id).toRealmUUID()
            val groupId = trip.groupId.toRealmUUID()
            val number = trip.number
            val name = trip.name
            // Role lookups match the merge path: the first matching Person is detached, and an id
            // not stored locally leaves the field null.
            val skipper = trip.skipperId?.toRealmUUID()?.let { uuid ->
                realm.query(Person::class, "id == $0", uuid).first().find()?.let { realm.copyFromRealm(it) }
            }
            val firstMate = trip.firstMateId?.toRealmUUID()?.let { uuid ->
                realm.query(Person::class, "id == $0", uuid).first().find()?.let { realm.copyFromRealm(it) }
            }
            val radioOperator = trip.radioOperatorId?.toRealmUUID()?.let { uuid ->
                realm.query(Person::class, "id == $0", uuid).first().find()?.let { realm.copyFromRealm(it) }
            }
            val openingTimestamp = trip.openingTimestamp.toRealmInstant()
            val openingTimestampOffset = trip.openingTimestampOffset
            val openingPlace = trip.openingPlace
            val closingTimestamp = trip.closingTimestamp?.toRealmInstant()
            val closingTimestampOffset = trip.closingTimestampOffset
            val closingPlace = trip.closingPlace
            // As with persons, a yacht id not found locally leaves yacht null.
            val yacht = trip.yachtId?.toRealmUUID()?.let { uuid ->
                realm.query(Yacht::class, "id == $0", uuid).first().find()?.let { realm.copyFromRealm(it) }
            }
            val deviation = trip.deviation
            val engineFuel = trip.engineFuel
            val engineOil = trip.engineOil
            val engineWater = trip.engineWater
            val engineExhaust = trip.engineExhaust
            val engineComment = trip.engineComment
            val boatBat1 = trip.boatBat1
            val boatBat2 = trip.boatBat2
            val boatWater = trip.boatWater
            val boatGas = trip.boatGas
            val boatBilge = trip.boatBilge
            val boatComment = trip.boatComment
            val createdAt = trip.createdAt.toRealmInstant()
            val updatedAt = trip.updatedAt.toRealmInstant()
            val deletedAt = trip.deletedAt?.toRealmInstant()

            val currentTrip = Trip(
                id = id,
                originId = originId,
                groupId = groupId,
                number = number,
                name = name,
                skipper = skipper,
                firstMate = firstMate,
                radioOperator = radioOperator,
                openingTimestamp = openingTimestamp,
                openingTimestampOffset = openingTimestampOffset,
                openingPlace = openingPlace,
                closingTimestamp = closingTimestamp,
                closingTimestampOffset = closingTimestampOffset,
                closingPlace = closingPlace,
                yacht = yacht,
                deviation = deviation,
                engineFuel = engineFuel,
                engineOil = engineOil,
                engineWater = engineWater,
                engineExhaust = engineExhaust,
                engineComment = engineComment,
                boatBat1 = boatBat1,
                boatBat2 = boatBat2,
                boatWater = boatWater,
                boatGas = boatGas,
                boatBilge = boatBilge,
                boatComment = boatComment,
                createdAt = createdAt,
                updatedAt = updatedAt,
                deletedAt = deletedAt
            )

            // Crew members not yet in the local Realm are left out, so the crew list depends on
            // which persons were synchronized before the trips.
            currentTrip.crew.addAll(realm.copyFromRealm(realm.query(Person::class, "id IN $0",
                trip.crewIds.map { it.toRealmUUID() }).find()))

            mappedTrips.add(currentTrip)
        }

        return mappedTrips
    }

    // Trips without an id are skipped and never sent. Optional.presentIfNotNull turns each null
    // into Absent, so fields like closingTimestamp, deviation or deletedAt are left out of the
    // request instead of being sent as explicit nulls. Linked persons and the yacht are sent only
    // as ids, and crew members whose id is null are dropped from crewIds. Timestamps go back from
    // Realm instants to dates, mirroring toRealmInstant on the way in.
    override fun getMutation(batch: List<Trip>) = SynchronizeTripsMutation(
        batch.mapNotNull { trip ->
            trip.id?.let { id -> id to trip } }.map { (id, trip) ->
            TripSync(
                id = id.toUUID(),
                originId = Optional.presentIfNotNull(trip.originId.toUUID()),
                groupId = trip.groupId.toUUID(),
                number = Optional.presentIfNotNull(trip.number),
                name = trip.name,
                skipperId = Optional.presentIfNotNull(trip.skipper?.id?.toUUID()),
                firstMateId = Optional.presentIfNotNull(trip.firstMate?.id?.toUUID()),
                radioOperatorId = Optional.presentIfNotNull(trip.radioOperator?.id?.toUUID()),
                openingTimestamp = trip.openingTimestamp.toDate(),
                openingTimestampOffset = trip.openingTimestampOffset,
                openingPlace = trip.openingPlace,
                closingTimestamp = Optional.presentIfNotNull(trip.closingTimestamp?.toDate()),
                closingTimestampOffset = trip.closingTimestampOffset,
                closingPlace = trip.closingPlace,
                yachtId = Optional.presentIfNotNull(trip.yacht?.id?.toUUID()),
                crewIds = trip.crew.mapNotNull { person -> person.id }.map { it.toUUID() },
                deviation = Optional.presentIfNotNull(trip.deviation),
                engineFuel = trip.engineFuel,
                engineOil = trip.engineOil,
                engineWater = trip.engineWater,
                engineExhaust = trip.engineExhaust,
                engineComment = trip.engineComment,
                boatBat1 = trip.boatBat1,
                boatBat2 = trip.boatBat2,
                boatWater = trip.boatWater,
                boatGas = trip.boatGas,
                boatBilge = trip.boatBilge,
                boatComment = trip.boatComment,
                createdAt = trip.createdAt.toDate(),
                updatedAt = trip.updatedAt.toDate(),
                deletedAt = Optional.presentIfNotNull(trip.deletedAt?.toDate())
            )
        }
    )
}
