/*
 * Wires the trip preparation feature into the app: it declares its Realm model, adds its three
 * screens to the shared navigation graph and registers usage queries so that deleting a Person,
 * Yacht, Trip or Route can find preparations that still refer to it. It also gives the board cash
 * registry two fetchers that resolve a board cash group, either a trip or a preparation, into crew
 * Persons or crew UUIDs. It offers the preparation list when a trip is created. All of this
 * registration happens once, in the init block. Later, prepare() deletes board cash whose group
 * record no longer exists.
 */
package com.fenletix.logbook.feature.trip_preparation

import android.content.Context
import androidx.navigation.toRoute
import com.fenletix.android.feature.cash.BoardCashRegistry
import com.fenletix.android.feature.cash.realm.BoardCash
import com.fenletix.android.feature.contacts.realm.Person
import com.fenletix.android.persistence.PersistenceHelper
import com.fenletix.android.persistence.RealmPlugin
import com.fenletix.android.persistence.registerUsageQuery
import com.fenletix.android.persistence.toRealmUUID
import com.fenletix.android.persistence.toUUID
import com.fenletix.android.support.api.Plugin
import com.fenletix.android.support.api.PluginPrepare
import com.fenletix.android.ui.compose.navigation.NavigationGraph
import com.fenletix.logbook.feature.navigation.realm.Route
import com.fenletix.logbook.feature.trip_preparation.R
import com.fenletix.logbook.feature.trip_preparation.realm.TripPreparation
import com.fenletix.logbook.feature.trip_preparation.ui.CheckListReference
import com.fenletix.logbook.feature.trip_preparation.ui.CheckListScreen
import com.fenletix.logbook.feature.trip_preparation.ui.TripPreparationListReference
import com.fenletix.logbook.feature.trip_preparation.ui.TripPreparationListScreen
import com.fenletix.logbook.feature.trip_preparation.ui.TripPreparationReference
import com.fenletix.logbook.feature.trip_preparation.ui.TripPreparationScreen
import com.fenletix.logbook.feature.trips.realm.Trip
import com.fenletix.logbook.feature.trips.realm.Yacht
import com.fenletix.logbook.feature.trips.realm.fetchTripByGroupId
import com.fenletix.logbook.feature.trips.ui.registerTripCreator
import dagger.hilt.android.qualifiers.ApplicationContext
import io.realm.kotlin.Realm
import io.realm.kotlin.types.TypedRealmObject
import java.util.UUID
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.reflect.KClass
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Hilt keeps one instance, so the global registrations in init are not repeated by further
 * injections.
 */
@Singleton
class TripPreparationPlugin @Inject constructor(
        @ApplicationContext private val context: Context,
        private val persistenceHelper: PersistenceHelper) : Plugin, PluginPrepare, RealmPlugin {

    /**
     * TripPreparation is the only Realm model class this plugin contributes to the schema.
     */
    override val schema: Set<KClass<out TypedRealmObject>> = setOf(
        TripPreparation::class
    )

    /**
     * Everything here changes global registries as a side effect of construction, so it takes
     * effect as soon as Hilt builds the plugin.
     */
    init {
        // Each route class maps to a lambda that decodes the back stack entry into that typed
        // route with toRoute and renders the matching screen.
        NavigationGraph.graph.apply {
            this[TripPreparationListReference::class] = { screenContext, entry -> screenContext.TripPreparationListScreen(entry.toRoute<TripPreparationListReference>()) }
            this[TripPreparationReference::class] = { screenContext, entry -> screenContext.TripPreparationScreen(entry.toRoute<TripPreparationReference>()) }
            this[CheckListReference::class] = { screenContext, entry -> screenContext.CheckListScreen(entry.toRoute<CheckListReference>()) }
        }

        // Person usages in TripPreparations (check person deletion if trip preparation exists with this person assigned)
        Person::class.registerUsageQuery { realm, it ->
            realm.query(TripPreparation::class, "(skipperOriginId == $0 OR firstMateOriginId == $0 OR radioOperatorOriginId == $0 OR $0 IN crewOriginIds) AND deletedAt == nil", it.id)
        }
        // The same query runs a second time with the Person's originId, so a preparation that
        // stores either identifier is still counted as a usage.
        Person::class.registerUsageQuery { realm, it ->
            realm.query(TripPreparation::class, "(skipperOriginId == $0 OR firstMateOriginId == $0 OR radioOperatorOriginId == $0 OR $0 IN crewOriginIds) AND deletedAt == nil", it.originId)
        }

        // Yacht usage in TripPreparations (check yacht deletion if trip preparation exists with this yacht set)
        Yacht::class.registerUsageQuery { realm, it ->
            realm.query(TripPreparation::class, "yachtOriginId == $0 AND deletedAt == nil", it.id)
        }
        // As with Person, the Yacht is matched by both id and originId against yachtOriginId.
        Yacht::class.registerUsageQuery { realm, it ->
            realm.query(TripPreparation::class, "yachtOriginId == $0 AND deletedAt == nil", it.originId)
        }

        // Trip preparation usage in Trips (check trip deletion if trip preparation exists with this trip assigned)
        Trip::class.registerUsageQuery { realm, it ->
            realm.query(TripPreparation::class, "tripOriginId == $0 AND deletedAt == nil", it.id)
        }
        // tripOriginId is checked against both the trip's id and its originId.
        Trip::class.registerUsageQuery { realm, it ->
            realm.query(TripPreparation::class, "tripOriginId == $0 AND deletedAt == nil", it.originId)
        }

        // Trip preparation usage in Routes (check route deletion if trip preparation exists with this route assigned)
        Route::class.registerUsageQuery { realm, it ->
            realm.query(TripPreparation::class, "routeOriginId == $0 AND deletedAt == nil", it.id)
        }
        // routeOriginId is checked against both the route's id and its originId.
        Route::class.registerUsageQuery { realm, it ->
            realm.query(TripPreparation::class, "routeOriginId == $0 AND deletedAt == nil", it.originId)
        }

        // Establish connection between trip preparation and board cash
        BoardCashRegistry.setBoardCashPeopleFetcher(
                { boardCash ->
                    if (boardCash?.groupType == Trip::class.simpleName) {
                        // Trip group: the groupId string becomes a UUID for fetchTripCrew. A null
                        // groupId, a missing trip or an empty crew all collapse to an empty set.
                        boardCash?.groupId
                                ?.let { fetchTripCrew(realm, it.toUUID())?.toSet() }
                                ?: emptySet()
                    } else if (boardCash?.groupType == TripPreparation::class.simpleName) {
                        // Preparation group: crew originIds come from the preparation and are
                        // resolved to Person rows with an IN query. For example, skipper A with
                        // crew [A, B] gives the ids {A, B}, then every Person whose originId is A
                        // or B.
                        boardCash?.groupId
                                ?.toUUID()
                                ?.let { fetchTripPreparationCrewIds(realm, it) }
                                ?.let { crewIds ->
                                    realm.query(
                                            Person::class, "originId IN $0", crewIds
                                                    .map { it.toRealmUUID() }
                                    ).find()
                                }
                                ?.toSet()
                                ?: emptySet()
                    } else {
                        // A null boardCash or any other groupType yields no people.
                        emptySet()
                    }
                },
                { boardCash ->
                    if (boardCash?.groupType == Trip::class.simpleName) {
                        // The second fetcher returns UUIDs instead of Persons. Trip crew is mapped
                        // to originId, and toSet removes repeats that distinctBy on id would not
                        // catch.
                        boardCash?.groupId
                                ?.toUUID()
                                ?.let { fetchTripCrew(realm, it) }
                                ?.map { it.originId.toUUID() }
                                ?.toSet()
                                ?: emptySet()
                    } else if (boardCash?.groupType == TripPreparation::class.simpleName) {
                        // The preparation's crew ids are already deduplicated by setOfNotNull, so
                        // they are returned directly as a set.
                        boardCash?.groupId
                                ?.toUUID()
                                ?.let { fetchTripPreparationCrewIds(realm, it) }
                                ?.toSet()
                                ?: emptySet()
                    } else {
                        // The same empty fallback applies for unknown group types or a null
                        // boardCash.
                        emptySet()
                    }
                }
        )

        // Offer the trip preparation list when starting a trip, if there are preparations without a trip
        registerTripCreator {
            // This matches only preparations that are not yet linked to a trip.
            val tripQuery = persistenceHelper
                    .realm
                    .query(TripPreparation::class, "tripOriginId == nil")
            // The creator offers an entry only while at least one unlinked preparation exists.
            if (tripQuery.sort("number").count().find() > 0L) {
                // The entry is returned as a pair of a localized label and an action. The action
                // navigates with the navController supplied by the creator's receiver scope.
                context.getString(R.string.trip_question_preparation) to
                        { navController.navigate(TripPreparationListReference(true)) }
            } else {
                // Returning null means the trip creation choice gets no entry from this plugin.
                null
            }
        }
    }

    @Inject
    override fun register(): Unit = super<Plugin>.register()

    /**
     * Get the crew of the trip
     *
     * @param realm The Realm instance
     * @param tripId The ID of the trip
     *
     * @return The list of crew persons or `null`
     */
    private fun fetchTripCrew(realm: Realm, tripId: UUID): List<Person>? =
            realm.fetchTripByGroupId(tripId)
                    ?.let { trip ->
                        listOfNotNull(
                                trip.skipper,
                                trip.radioOperator,
                                trip.firstMate,
                                *trip.crew.toTypedArray()
                        )
                                .distinctBy { it.id }
                                .takeIf { it.isNotEmpty() }
                    }

    /**
     * Fetch trip preparation crew by trip preparation ID
     *
     * @param realm The Realm instance
     * @param tripPreparationId The ID of the trip preparation
     *
     * @return list of the crew or `null`
     */
    private fun fetchTripPreparationCrewIds(realm: Realm, tripPreparationId: UUID): List<UUID>? =
            realm.query(TripPreparation::class, "originId == $0", tripPreparationId.toRealmUUID())
                    .first().find()
                    ?.let { tripPreparation ->
                        setOfNotNull(
                                tripPreparation.skipperOriginId,
                                tripPreparation.radioOperatorOriginId,
                                tripPreparation.firstMateOriginId,
                                *tripPreparation.crewOriginIds.toTypedArray()
                        )
                                .takeIf { it.isNotEmpty() }
                                ?.map { it.toUUID() }
                    }

    /**
     * This removes board cash entries whose trip or preparation group no longer exists.
     */
    override suspend fun prepare() {
        // The Realm write is blocking, so it is moved off the caller's thread onto the IO
        // dispatcher.
        withContext(Dispatchers.IO) {
            // All checks and deletions happen inside one write transaction, which commits them
            // together.
            persistenceHelper.realm.write {
                // Every board cash record is loaded and checked against its group type.
                query(BoardCash::class).find()
                        .forEach { boardCash ->
                            if (boardCash.groupType == TripPreparation::class.simpleName &&
                                    query(TripPreparation::class, "originId == $0", boardCash.groupId)
                                            .count().find() == 0L) {
                                // Preparations are looked up by originId without a deletedAt
                                // filter, so a soft-deleted preparation still keeps its board
                                // cash.
                                delete(boardCash)
                            } else if (boardCash.groupType == Trip::class.simpleName &&
                                    query(Trip::class, "groupId == $0", boardCash.groupId)
                                            .count().find() == 0L) {
                                // Trip groups are matched on the trip's groupId rather than its
                                // originId. Board cash with any other groupType is left untouched.
                                delete(boardCash)
                            }
                        }
            }
        }
    }
}
