/*
 * Lists trip preparations newest first, with a case-insensitive search over name and places, and
 * turns a chosen preparation into a trip. startTrip first builds an unmanaged Trip from the people
 * and yacht the preparation references. In one write transaction it then stores that trip, links
 * the preparation to it and moves its board cash entry, and only after that calls the context's
 * startTrip. setStartTrip switches the list between unconverted preparations and all of them.
 */
package com.fenletix.logbook.feature.trip_preparation.ui

import android.content.Context

import com.fenletix.android.feature.cash.realm.BoardCash
import com.fenletix.android.feature.contacts.realm.Person
import com.fenletix.android.persistence.PersistenceHelper
import com.fenletix.android.persistence.createOrUpdate
import com.fenletix.android.persistence.enrich
import com.fenletix.android.ui.entity.EntityListViewModel
import com.fenletix.logbook.feature.navigation.realm.Route
import com.fenletix.logbook.feature.trip_preparation.realm.TripPreparation
import com.fenletix.logbook.feature.trips.realm.Trip
import com.fenletix.logbook.feature.trips.realm.Yacht
import com.fenletix.logbook.feature.trips.ui.startTrip

import dagger.hilt.android.qualifiers.ApplicationContext

import io.realm.kotlin.ext.copyFromRealm
import io.realm.kotlin.ext.query
import io.realm.kotlin.query.Sort

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The search binds the phrase once as $0 and reuses it for all three fields, so a match in any one
 * field includes the entity.
 */
class TripPreparationListViewModel @Inject constructor(
    @param:ApplicationContext private val context: Context,
    persistenceHelper: PersistenceHelper
) : EntityListViewModel<TripPreparation>(
    model = TripPreparation::class,
    persistenceHelper = persistenceHelper,
    sortedBy = "createdAt" to Sort.DESCENDING,
    search = { phrase ->
        query("name CONTAINS[c] $0 OR openingPlace CONTAINS[c] $0 OR closingPlace CONTAINS[c] $0", phrase)
    }
) {

    // The filter is set here as well as in setStartTrip, so it is already active before any caller
    // picks a mode.
    init {
        // By default only preparations that have not been turned into a trip yet are listed
        additionalQuery.value = { query("tripOriginId == nil") }
    }

    // true hides preparations already linked to a trip (non-nil tripOriginId), the same as the
    // init default; false adds no filter.
    fun setStartTrip(startTrip: Boolean) {
        if (startTrip) {
            additionalQuery.value = { query("tripOriginId == nil") }
        } else {
            // Returning the query unchanged lists every preparation, converted ones included.
            additionalQuery.value = { this }
        }
    }

    // Runs on the IO dispatcher; if the write transaction throws, context.startTrip is never
    // reached.
    suspend fun startTrip(entity: TripPreparation) {
        withContext(Dispatchers.IO) {
            val trip = createTrip(entity)
            // The trip insert, the preparation link and the cash move share one transaction, so
            // they are committed together.
            persistenceHelper.realm.write {
                createOrUpdate(trip)
                // findLatest gets the writable version of the passed preparation inside this
                // transaction; if it no longer exists, the link is skipped.
                findLatest(entity)?.also { preparation -> preparation.tripOriginId = trip.originId }
                // Move the preparation's board cash over to the new trip
                query<BoardCash>("groupType == $0", TripPreparation::class.simpleName).query("groupId == $0", entity.originId).first().find()
                    ?.also { entry ->
                        entry.groupType = Trip::class.simpleName!!
                        // The entry is matched by the preparation's type name and originId and
                        // rewritten to the trip's type and groupId; without a match nothing
                        // changes.
                        entry.groupId = trip.groupId
                    }?.enrich()
            }
            context.startTrip()
        }
    }

    // Returns null when the preparation has no route id or no stored route has that origin id.
    suspend fun fetchRoute(entity: TripPreparation): Route? {
        return withContext(Dispatchers.IO) {
            entity.routeOriginId?.let {
                persistenceHelper.realm.query<Route>("originId == $0", it).first().find()
            }
        }
    }

    // Number, name and places are copied directly; each person and the yacht are looked up by
    // origin id and detached with copyFromRealm, and an absent id or failed lookup leaves that
    // field null.
    private fun createTrip(entity: TripPreparation): Trip {
        val newTrip = Trip(
            number = entity.number,
            name = entity.name,
            skipper = entity.skipperOriginId?.let { skipperId -> persistenceHelper.realm.query<Person>("originId == $0", skipperId).first().find()?.let { persistenceHelper.realm.copyFromRealm(it) } },
            firstMate = entity.firstMateOriginId?.let { firstMateId -> persistenceHelper.realm.query<Person>("originId == $0", firstMateId).first().find()?.let { persistenceHelper.realm.copyFromRealm(it) } },
            radioOperator = entity.radioOperatorOriginId?.let { radioOperatorId -> persistenceHelper.realm.query<Person>("originId == $0", radioOperatorId).first().find()?.let { persistenceHelper.realm.copyFromRealm(it) } },
            openingPlace = entity.openingPlace,
            closingPlace = entity.closingPlace,
            yacht = entity.yachtOriginId?.let { yachtId -> persistenceHelper.realm.query<Yacht>("originId == $0", yachtId).first().find()?.let { persistenceHelper.realm.copyFromRealm(it) } },
        ).also { trip ->
            entity.crewOriginIds.takeIf { it.isNotEmpty() }
                ?.let { crewIds ->
                    trip.crew.addAll(
                        persistenceHelper.realm
                            .query<Person>("originId in $0", crewIds)
                            .find()
                            .copyFromRealm())
                }
        }
        // Crew comes from one in-query that is skipped for an empty id list; ids with no stored
        // person are dropped, so ids [a, b, c] with only a and c stored give two crew members.
        return newTrip
    }
}
