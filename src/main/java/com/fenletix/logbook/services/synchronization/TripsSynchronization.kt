/*
 * Turns trip records into local Trip objects and back for two-way syncing, by plugging
 * trip-specific pieces into the generic Synchronization base class. The constructor supplies a
 * factory for the paged FetchNewTripsQuery, an extractor for each page's nodes and total count,
 * the batch size, and the timestamp the sync runs from. The two merge overrides rebuild unmanaged
 * Trip objects from server data, resolving skipper, mates, yacht and crew by looking their ids up
 * in the shared realm. getMutation goes the other way, turning a batch of local trips into a
 * SynchronizeTripsMutation.
 */
package com.fenletix.logbook.services.synchronization

import android.content.Context
import android.content.SyncResult
import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.api.Input
import com.fenletix.android.support.toUuidOrNull
import com.fenletix.logbook.FetchNewTripsQuery
import com.fenletix.logbook.SYNCHRONIZE_BATCH_SIZE
import com.fenletix.logbook.SynchronizeTripsMutation
import com.fenletix.logbook.model.realm.Person
import com.fenletix.logbook.model.realm.Trip
import com.fenletix.logbook.model.realm.Yacht
import com.fenletix.logbook.type.TripSync
import io.realm.Realm
import io.realm.kotlin.where
import java.util.Date

/**
 * Synchronization for trips
 */
class TripsSynchronization(context: Context,
                           realm: Realm,
                           apolloClient: ApolloClient,
                           synchronizationTimestamp: Date,
                           syncResult: SyncResult = SyncResult(),
                           progress: (Int, Int) -> Unit = { _, _ -> }
) : Synchronization<Trip,
        FetchNewTripsQuery.Data,
        FetchNewTripsQuery.Node,
        SynchronizeTripsMutation.Data>(context,
                                         realm,
                                         Trip::class,
                                         apolloClient,
                                         { since, offset, limit ->
                                             FetchNewTripsQuery(since, offset, limit)
                                         },
                                         {
                                             // Yields null when the response has no result;
                                             // otherwise it pairs this page's nodes with the
                                             // server's totalCount.
                                             it.result?.let { result -> result.nodes to result.totalCount }
                                         },
                                         synchronizationTimestamp,
                                         SYNCHRONIZE_BATCH_SIZE,
                                         syncResult,
                                         progress) {

    // Null nodes and nodes whose asTrip is null are dropped before mapping, so a page of 5 nodes
    // with one null yields 4 trips. Each reference id is turned into a string and looked up
    // locally; an id with no local Person or Yacht leaves that field null instead of failing.
    // Skipper, mates and yacht are assigned the objects findFirst returns, whereas crew members
    // are detached copies made with copyFromRealm.
    override fun mergeFetchedWithLocalDatabase(items: List<FetchNewTripsQuery.Node?>): List<Trip> = items
        .mapNotNull { it?.asTrip }
        .map {
            // Local ids are strings, so groupId and every reference id are converted with
            // toString; the mapping is repeated in mergeSyncedWithLocalDatabase, so a new Trip
            // field must be added in both places.
            Trip(id = it.id,
                 groupId = it.groupId.toString(),
                 number = it.number,
                 name = it.name,
                 skipper = realm.where<Person>().equalTo("id", it.skipperId.toString()).findFirst(),
                 firstMate = it.firstMateId?.let {
                     // firstMate stays null both when the server sends no id and when the id
                     // matches no local Person.
                     id ->
                     realm.where<Person>().equalTo("id", id.toString()).findFirst()
                 },
                 radioOperator = it.radioOperatorId?.let { id ->
                     realm.where<Person>().equalTo("id", id.toString()).findFirst()
                 },
                 openingTimestamp = it.openingTimestamp,
                 openingTimestampOffset = it.openingTimestampOffset,
                 openingPlace = it.openingPlace,
                 closingTimestamp = it.closingTimestamp,
                 closingTimestampOffset = it.closingTimestampOffset,
                 closingPlace = it.closingPlace,
                 yacht = realm.where<Yacht>().equalTo("id", it.yachtId.toString()).findFirst(),
                 deviation = it.deviation,
                 engineFuel = it.engineFuel,
                 engineOil = it.engineOil,
                 engineWater = it.engineWater,
                 engineExhaust = it.engineExhaust,
                 engineComment = it.engineComment,
                 boatBat1 = it.boatBat1,
                 boatBat2 = it.boatBat2,
                 boatWater = it.boatWater,
                 boatGas = it.boatGas,
                 boatBilge = it.boatBilge,
                 boatComment = it.boatComment,
                 createdAt = it.createdAt,
                 updatedAt = it.updatedAt,
                 deletedAt = it.deletedAt)
                .also { trip ->
                    // Add trip members
                    trip.crew.addAll(
                            realm
                                    .where<Person>()
                                    .`in`("id", it.crewIds.map { id -> id.toString() }.toTypedArray())
                                    .findAll()
                                    .map { person -> realm.copyFromRealm(person) })
                }
        }

    // Builds the same Trip shape from the mutation's returned trips, skipping null entries, so
    // local copies reflect what the server stored. Crew is filled by one `in` query, so crew ids
    // with no local Person are silently omitted, and a person listed twice in crewIds appears only
    // once.
    override fun mergeSyncedWithLocalDatabase(result: SynchronizeTripsMutation.Data): List<Trip> = result.result.filterNotNull()
        .map { trip ->
            Trip(id = trip.id,
                 groupId = trip.groupId.toString(),
                 number = trip.number,
                 name = trip.name,
                 skipper = realm.where<Person>().equalTo("id", trip.skipperId.toString()).findFirst(),
                 firstMate = trip.firstMateId?.let {
                     // Same rule as firstMate: a missing id or an unknown person both give null.
                     id ->
                     realm.where<Person>().equalTo("id", id.toString()).findFirst()
                 },
                 radioOperator = trip.radioOperatorId?.let { id ->
                     realm.where<Person>().equalTo("id", id.toString()).findFirst()
                 },
                 openingTimestamp = trip.openingTimestamp,
                 openingTimestampOffset = trip.openingTimestampOffset,
                 openingPlace = trip.openingPlace,
                 closingTimestamp = trip.closingTimestamp,
                 closingTimestampOffset = trip.closingTimestampOffset,
                 closingPlace = trip.closingPlace,
                 yacht = realm.where<Yacht>().equalTo("id", trip.yachtId.toString()).findFirst(),
                 deviation = trip.deviation,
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
                 createdAt = trip.createdAt,
                 updatedAt = trip.updatedAt,
                 deletedAt = trip.deletedAt)
                .also {
                    // Add trip members
                    it.crew.addAll(
                            realm
                                    .where<Person>()
                                    .`in`("id", trip.crewIds.map { id -> id.toString() }.toTypedArray())
                                    .findAll()
                                    .map { person -> realm.copyFromRealm(person) })
                }
        }

    // Only trips with a non-null id, createdAt and updatedAt go into the mutation; the rest of the
    // batch is left out without error, so a batch of 3 where one trip lacks updatedAt sends 2
    // entries. Person and yacht ids are parsed back with toUuidOrNull, so an id that is not a UUID
    // becomes null. Crew members whose uuid is null are dropped from crewIds.
    override fun getMutation(batch: List<Trip>): SynchronizeTripsMutation = SynchronizeTripsMutation(
            batch
                    .filter { it.id != null }
                    .map {
                        // Pairing the id with the trip lets the later destructuring use a non-null
                        // id; the `!!` here and on createdAt and updatedAt below cannot throw,
                        // because the filters before each of them removed the null cases.
                        it.id!! to it
                    }
                    .filter { it.second.createdAt != null && it.second.updatedAt != null }
                    .map { (id, trip) ->
                        TripSync(id = id,
                                 groupId = trip.groupUUID,
                                 number = Input.optional(trip.number),
                                 name = trip.name,
                                 skipperId = Input.optional(trip.skipper?.id?.toUuidOrNull()),
                                 firstMateId = Input.optional(trip.firstMate?.id?.toUuidOrNull()),
                                 radioOperatorId = Input.optional(trip.radioOperator?.id?.toUuidOrNull()),
                                 openingTimestamp = trip.openingTimestamp,
                                 openingTimestampOffset = trip.openingTimestampOffset,
                                 openingPlace = trip.openingPlace,
                                 closingTimestamp = Input.optional(trip.closingTimestamp),
                                 closingTimestampOffset = trip.closingTimestampOffset,
                                 closingPlace = trip.closingPlace,
                                 yachtId = Input.optional(trip.yacht?.id?.toUuidOrNull()),
                                 deviation = Input.optional(trip.deviation),
                                 engineFuel = trip.engineFuel,
                                 engineOil = trip.engineOil,
                                 engineWater = trip.engineWater,
                                 engineComment = trip.engineComment,
                                 engineExhaust = trip.engineExhaust,
                                 boatBat1 = trip.boatBat1,
                                 boatBat2 = trip.boatBat2,
                                 boatWater = trip.boatWater,
                                 boatGas = trip.boatGas,
                                 boatBilge = trip.boatBilge,
                                 boatComment = trip.boatComment,
                                 crewIds = trip.crew.mapNotNull { person -> person.uuid },
                                 deletedAt = Input.optional(trip.deletedAt),
                                 createdAt = trip.createdAt!!,
                                 updatedAt = trip.updatedAt!!)
                    })
}
