/*
 * Backs a list of log entries grouped by calendar day, newest first, with case-insensitive comment
 * search and a filter that hides AUTO entries unless the ShowInLists preference is on. A
 * preference listener registered in init and removed in onCleared mirrors the expert-mode setting
 * into a StateFlow. itemsForWholeTrip narrows the list to every trip that wholeTrip returns for an
 * id. Moving entries takes two steps: a fetch lists other trips of the same whole trip, then
 * moveTo reassigns the entries in one Realm write and recomputes the destination's timestamps.
 */
package com.fenletix.logbook.feature.trips.ui

import android.content.Context
import android.content.SharedPreferences
import androidx.lifecycle.viewModelScope
import com.fenletix.android.commons.DAY_IN_MILLISECONDS
import com.fenletix.android.persistence.PersistenceHelper
import com.fenletix.android.persistence.toDate
import com.fenletix.android.persistence.toRealmInstant
import com.fenletix.android.persistence.toUUID
import com.fenletix.android.preferences.CommonPreferences
import com.fenletix.android.preferences.sharedPreferences
import com.fenletix.android.support.toDateOnly
import com.fenletix.android.ui.compose.model.DateGroup
import com.fenletix.android.ui.entity.GroupedEntityListViewModel
import com.fenletix.logbook.feature.trips.AutologPreferences
import com.fenletix.logbook.feature.trips.realm.LogEntry
import com.fenletix.logbook.feature.trips.realm.Trip
import com.fenletix.logbook.feature.trips.realm.logEntriesQuery
import com.fenletix.logbook.feature.trips.realm.wholeTrip
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import io.realm.kotlin.MutableRealm
import io.realm.kotlin.ext.copyFromRealm
import io.realm.kotlin.query.RealmResults
import io.realm.kotlin.query.Sort
import io.realm.kotlin.types.RealmUUID
import java.util.Date
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@HiltViewModel
class LogEntryListViewModel @Inject constructor(
        @ApplicationContext private val context: Context,
        persistenceHelper: PersistenceHelper
) : GroupedEntityListViewModel<DateGroup, LogEntry>(
        model = LogEntry::class,
        persistenceHelper = persistenceHelper,
        filter = {
            AutologPreferences.ShowInLists.get(context)
                    .let { showAuto ->
                        if (!showAuto) query("_type != $0", "AUTO")
                        else this
                    }
        },
        sortedBy = "timestamp" to Sort.DESCENDING,
        search = { query("comment CONTAINS[c] $0", it) }
) {

    // Null until itemsForWholeTrip first runs; an empty list means no trip is selected.
    private val _wholeTrip: MutableStateFlow<List<Trip>?> = MutableStateFlow(null)
    val wholeTrip: StateFlow<List<Trip>?> = _wholeTrip.asStateFlow()

    private val _inExpertMode = MutableStateFlow(false)
    val inExpertMode = _inExpertMode.asStateFlow()

    // Only a change to the ExpertMode key rereads the setting; changes to any other key are
    // ignored. The field keeps a strong reference to the listener for as long as the view model
    // lives.
    private val preferencesListener: SharedPreferences.OnSharedPreferenceChangeListener = SharedPreferences.OnSharedPreferenceChangeListener { sharedPreferences, key ->
        if (key == CommonPreferences.ExpertMode.key) {
            viewModelScope.launch(Dispatchers.IO) {
                _inExpertMode.value = CommonPreferences.ExpertMode[context]
            }
        }
    }

    // Reads the starting value once, since the listener fires only on later changes.
    init {
        viewModelScope.launch(Dispatchers.IO) {
            _inExpertMode.value = CommonPreferences.ExpertMode[context]
        }
        context.sharedPreferences().registerOnSharedPreferenceChangeListener(preferencesListener)
    }

    // Entries at 09:00 and 18:00 on the same day give one group, because distinctBy keeps the
    // first DateGroup per date. That group's offset comes from whichever entry of that day appears
    // first in result order.
    override fun RealmResults<LogEntry>.groups(): List<DateGroup> =
            asSequence()
                    .map { it.timestamp to it.timestampOffset }
                    .map { DateGroup(it.first.toDate().toDateOnly(), it.second) }
                    .distinctBy { it.date }
                    .sortedByDescending { it.date }
                    .toList()

    // Half-open range: it runs from the group's midnight up to but not including midnight plus
    // DAY_IN_MILLISECONDS, so an entry exactly at the next midnight falls into the next day.
    override fun RealmResults<LogEntry>.children(group: DateGroup, groups: List<DateGroup>): List<LogEntry> =
            query("timestamp >= $0 AND timestamp < $1", group.date.toRealmInstant(), Date(group.date.time + DAY_IN_MILLISECONDS).toRealmInstant()).find()

    // Uses the first trip id found among the entries to load its whole trip, then drops every trip
    // the entries already belong to and sorts the rest by opening time. Returns an empty list when
    // no entry has a trip.
    internal suspend fun getMoveDestinationsFor(entries: Collection<LogEntry>): List<Trip> {
        return withContext(Dispatchers.IO) {
            val tripIds = entries.mapNotNull { it.trip?.id }.distinct()
            tripIds.firstOrNull()
                    ?.let { tripId ->
                        persistenceHelper.realm.wholeTrip(tripId.toUUID())
                                .filter { !tripIds.contains(it.id) }
                                .sortedBy { it.openingTimestamp }
                    }
                    ?: listOf()
        }
    }

    // Same selection as getMoveDestinationsFor, but copyFromRealm detaches the trips so they can
    // be used after leaving the IO context.
    suspend fun fetchPossibleMoveDestinations(entries: List<LogEntry>): List<Trip> {
        return withContext(Dispatchers.IO) {
            val excludedTripIds = entries.mapNotNull { it.trip?.id }.distinct()
            excludedTripIds.firstOrNull()
                    ?.let { tripId ->
                        persistenceHelper.realm.wholeTrip(tripId.toUUID())
                                .copyFromRealm()
                                .filter { !excludedTripIds.contains(it.id) }
                                .sortedBy { it.openingTimestamp }
                    }
                    ?: listOf()
        }
    }

    // Runs in the background and returns before the write finishes.
    fun moveTo(entries: List<LogEntry>, destination: Trip) {
        viewModelScope.launch(Dispatchers.IO) {
            // The destination is fetched again inside the write so it is a live object that can be
            // assigned. If it no longer exists, the write ends with no changes. Entries without an
            // id are skipped.
            persistenceHelper.realm.write {
                val newTrip = query(Trip::class, "id == $0", destination.id)
                        .first()
                        .find()
                        ?: return@write
                query(LogEntry::class, "id IN $0", entries.mapNotNull { it.id })
                        .find()
                        .forEach { it.trip = newTrip }
                // Runs after the reassignment so that the moved entries count toward the
                // destination's range.
                newTrip.updateOpeningAndClosingTimestamp(this)
            }
        }
    }

    fun itemsForWholeTrip(groupId: UUID?) {
        viewModelScope.launch(Dispatchers.IO) {
            if (groupId != null) {
                _wholeTrip.value = persistenceHelper.realm.wholeTrip(groupId)
                val tripIds: List<RealmUUID?> = _wholeTrip.value?.map { it.id } ?: listOf()
                // The extra query keeps only entries whose trip is one of the loaded whole-trip
                // trips.
                additionalQuery.value = { query("trip.id IN $0", tripIds) }
            } else {
                _wholeTrip.value = listOf()
                // The identity query removes the trip restriction.
                additionalQuery.value = { this }
            }
        }
    }

    // The closing timestamp is only moved for trips that are already closed
    private fun Trip.updateOpeningAndClosingTimestamp(realm: MutableRealm) {
        // Trips without an id are left unchanged. With logs sorted by timestamp, the first log
        // sets the opening time and the last log the closing time.
        id?.toUUID()?.let { tripId ->
            realm.logEntriesQuery(tripId, sortBy = "timestamp").find()
                    ?.let { logs ->
                        val first: LogEntry? = logs.firstOrNull()
                        val last: LogEntry? = logs.lastOrNull()
                        if (first != null) {
                            openingTimestamp = first.timestamp
                            openingTimestampOffset = first.timestampOffset
                        }
                        if (last != null) {
                            if (closingTimestamp != null) {
                                closingTimestamp = last.timestamp
                            }
                            closingTimestampOffset = last.timestampOffset
                        }
                    }
        }
    }

    override fun onCleared() {
        // Unregistered here so the preferences no longer call into the cleared view model.
        context.sharedPreferences().unregisterOnSharedPreferenceChangeListener(preferencesListener)
        super.onCleared()
    }

}
