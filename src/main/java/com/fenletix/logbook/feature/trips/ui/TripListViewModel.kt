/*
 * Backs a grouped, searchable list of Realm Trip records. The base class receives the entity type,
 * sort order and search query, while this subclass supplies grouping by groupId, the deletion rule
 * and the delete itself. An expert-mode flag is read from shared preferences at start and kept
 * current by a listener that is registered in init and removed in onCleared.
 */
package com.fenletix.logbook.feature.trips.ui

import android.content.Context
import android.content.SharedPreferences
import androidx.lifecycle.viewModelScope
import com.fenletix.android.persistence.PersistenceHelper
import com.fenletix.android.persistence.toRealmUUID
import com.fenletix.android.persistence.toUUID
import com.fenletix.android.preferences.CommonPreferences
import com.fenletix.android.preferences.sharedPreferences
import com.fenletix.android.ui.entity.GroupedEntityListViewModel
import com.fenletix.logbook.feature.trips.OngoingTripPreferences
import com.fenletix.logbook.feature.trips.enums.OngoingTripState
import com.fenletix.logbook.feature.trips.realm.Trip
import com.fenletix.logbook.feature.trips.realm.bounds
import com.fenletix.logbook.feature.trips.realm.deleteTrips
import com.fenletix.logbook.feature.trips.realm.fixTimezone
import dagger.hilt.android.qualifiers.ApplicationContext
import io.realm.kotlin.query.RealmResults
import io.realm.kotlin.query.Sort
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import us.dustinj.timezonemap.TimeZoneMap

/**
 * The single search argument is bound to $0 and matched case-insensitively against the name and
 * both place fields, and results are sorted newest opening first.
 */
class TripListViewModel @Inject constructor(
    @ApplicationContext private val context: Context,
    persistenceHelper: PersistenceHelper
) : GroupedEntityListViewModel<UUID, Trip>(
    Trip::class,
    persistenceHelper,
    sortedBy = "openingTimestamp" to Sort.DESCENDING,
    search = { query("(name CONTAINS[c] \$0 OR openingPlace CONTAINS[c] \$0 OR closingPlace CONTAINS[c] \$0)", it) }) {

    // Holds false until the first IO read in init completes, so observers can briefly see false
    // even when expert mode is on.
    private val _inExpertMode: MutableStateFlow<Boolean> = MutableStateFlow(false)
    val inExpertMode: StateFlow<Boolean> = _inExpertMode.asStateFlow()
    // Only the expert-mode key triggers a re-read, and other keys fall through the when untouched.
    private val preferencesListener: SharedPreferences.OnSharedPreferenceChangeListener = SharedPreferences.OnSharedPreferenceChangeListener { _, s ->
        when (s) {
            CommonPreferences.ExpertMode.key -> viewModelScope.launch(Dispatchers.IO) {
                _inExpertMode.value = CommonPreferences.ExpertMode[context]
            }
        }
    }

    init {
        viewModelScope.launch(Dispatchers.IO) {
            _inExpertMode.value = CommonPreferences.ExpertMode[context]
        }

        context.sharedPreferences().registerOnSharedPreferenceChangeListener(preferencesListener)
    }

    // A closed trip is always deletable, but an open one is deletable only when the ongoing-trip
    // state is STOPPED.
    override suspend fun canDelete(entity: Trip): Boolean = withContext(Dispatchers.IO) {
        entity.closingTimestamp != null || OngoingTripPreferences.State[context] == OngoingTripState.STOPPED
    }

    override fun onCleared() {
        context.sharedPreferences().unregisterOnSharedPreferenceChangeListener(preferencesListener)
        super.onCleared()
    }

    // Sorting ascending before distinctBy keeps each group's earliest trip, so groups are ordered
    // by first opening: trips g1@5, g2@3, g1@1 give [g1, g2].
    override fun RealmResults<Trip>.groups(): List<UUID> = this
        .asSequence()
        .sortedBy { it.openingTimestamp }
        .distinctBy { it.groupId }
        .map { it.groupId.toUUID() }
        .toList()

    // Converts the group UUID to Realm's UUID type and queries these results for the matching
    // groupId.
    override fun RealmResults<Trip>.children(group: UUID, groups: List<UUID>): List<Trip> = this
        .query("groupId == \$0", group.toRealmUUID())
        .find()

    override suspend fun delete(entities: List<Trip>) = withContext(Dispatchers.IO) {
        // Trips failing canDelete are silently dropped, so a mixed selection deletes only the
        // permitted ones in a single write.
        val deletable = entities.filter { canDelete(it) }
        persistenceHelper.realm.write {
            deleteTrips(deletable)
        }
    }

    // Returns immediately, skips trips without bounds and writes each remaining trip in its own
    // transaction.
    fun fixTimezoneOf(trips: List<Trip>) {
        viewModelScope.launch(Dispatchers.IO) {
            trips.forEach { trip ->
                val bounds = persistenceHelper.realm.bounds(trip)
                if (bounds != null) {
                    // Region is widened by 0.1 degree on every side of the trip bounds
                    val timezone = TimeZoneMap.forRegion(
                        bounds.southwest.latitude.minus(0.1),
                        bounds.southwest.longitude.minus(0.1),
                        bounds.northeast.latitude.plus(0.1),
                        bounds.northeast.longitude.plus(0.1)
                    )
                    persistenceHelper.realm.write {
                        fixTimezone(
                            trip.id?.toUUID(),
                            timezone
                        )
                    }
                }
            }
        }
    }
}
