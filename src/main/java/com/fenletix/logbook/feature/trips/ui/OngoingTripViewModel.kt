/*
 * Keeps three state flows for the trip screens: whether a trip is ongoing (read from the
 * ongoing-trip preference), the newest trip not deleted, and the ongoing trip (both read from live
 * Realm queries). init starts all three readers as IO coroutines in viewModelScope and registers
 * the preference listener, which onCleared removes. Starting a trip writes a Trip and then calls
 * startTrip. Stopping a trip sets the ongoing trip's closing timestamp, sets the state to STOPPED
 * and stops OngoingTripService, in that order.
 */
package com.fenletix.logbook.feature.trips.ui

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.fenletix.android.persistence.PersistenceHelper
import com.fenletix.android.persistence.createOrUpdate
import com.fenletix.android.preferences.sharedPreferences
import com.fenletix.logbook.feature.trips.OngoingTripPreferences
import com.fenletix.logbook.feature.trips.enums.OngoingTripState
import com.fenletix.logbook.feature.trips.realm.ongoingTrip
import com.fenletix.logbook.feature.trips.realm.ongoingTripQuery
import com.fenletix.logbook.feature.trips.services.OngoingTripService
import com.fenletix.logbook.feature.trips.realm.Trip

import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext

import io.realm.kotlin.ext.copyFromRealm
import io.realm.kotlin.ext.query
import io.realm.kotlin.query.Sort
import io.realm.kotlin.types.RealmInstant

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * Follows whether a trip is ongoing and which trip was the last one, and starts a trip: a new one,
 * or a continuation of the last one in its group.
 */
@HiltViewModel
class OngoingTripViewModel @Inject constructor(
    @ApplicationContext private val context: Context,
    private val persistenceHelper: PersistenceHelper
) : ViewModel() {

    /**
     * Stays false until the first read in init finishes, so the screens can briefly see no ongoing
     * trip.
     */
    private val _isOngoingTrip = MutableStateFlow(false)
    val isOngoingTrip: StateFlow<Boolean> = _isOngoingTrip.asStateFlow()

    /**
     * Holds an unmanaged copy made with copyFromRealm, so readers see a fixed value on any thread;
     * it changes only when the query emits again.
     */
    private val _lastTrip = MutableStateFlow<Trip?>(null)
    val lastTrip: StateFlow<Trip?> = _lastTrip.asStateFlow()

    private val _ongoingTrip = MutableStateFlow<Trip?>(null)
    val ongoingTrip: StateFlow<Trip?> = _ongoingTrip.asStateFlow()

    /**
     * Held in a field because SharedPreferences keeps listeners only weakly.
     */
    private val preferencesListener = SharedPreferences.OnSharedPreferenceChangeListener { _, key ->
        if (key == OngoingTripPreferences.State.key) {
            // The state is read again on IO whenever that one preference key changes; other keys
            // are ignored.
            viewModelScope.launch(Dispatchers.IO) {
                _isOngoingTrip.value = OngoingTripPreferences.State.get(context).isOngoing()
            }
        }
    }

    init {
        context.sharedPreferences().registerOnSharedPreferenceChangeListener(preferencesListener)
        viewModelScope.launch(Dispatchers.IO) {
            _isOngoingTrip.value = OngoingTripPreferences.State.get(context).isOngoing()
        }
        viewModelScope.launch(Dispatchers.IO) {
            // The newest trip is the one with the highest openingTimestamp among trips with no
            // deletedAt; the value is null when there are none. collectLatest drops an emission
            // still being handled once a newer one arrives.
            persistenceHelper.realm.query<Trip>("deletedAt == nil")
                .sort("openingTimestamp", Sort.DESCENDING)
                .first()
                .asFlow()
                .collectLatest { _lastTrip.value = it.obj?.copyFromRealm() }
        }
        viewModelScope.launch(Dispatchers.IO) {
            persistenceHelper.realm.ongoingTripQuery()
                .asFlow()
                .collectLatest { _ongoingTrip.value = it.obj?.copyFromRealm() }
        }
    }

    override fun onCleared() {
        context.sharedPreferences().unregisterOnSharedPreferenceChangeListener(preferencesListener)
        super.onCleared()
    }

    /**
     * Saves a new trip and starts it.
     */
    fun startNewTrip() = start(Trip())

    /**
     * Starts a new leg of the last trip: it shares the group, name, yacht and people of the last
     * trip, so both are shown as one trip.
     */
    fun continueExistingTrip() {
        // Without a last trip, continuing falls back to starting a new trip.
        val last = _lastTrip.value ?: return startNewTrip()
        // The crew is added item by item into the new trip's own list, and everything else is
        // copied field by field.
        start(Trip(
            groupId = last.groupId,
            name = last.name,
            skipper = last.skipper,
            firstMate = last.firstMate,
            radioOperator = last.radioOperator,
            yacht = last.yacht
        ).also { trip -> trip.crew.addAll(last.crew) })
    }

    /**
     * Closes the ongoing trip now, marks the trip state stopped and stops the tracking service.
     */
    fun stopTrip() {
        viewModelScope.launch(Dispatchers.IO) {
            // When no trip is ongoing nothing is closed, but the state is still set to STOPPED and
            // the service is still stopped.
            persistenceHelper.realm.write { ongoingTrip()?.closingTimestamp = RealmInstant.now() }
            OngoingTripPreferences.State.set(context, OngoingTripState.STOPPED)
            context.stopService(Intent(context, OngoingTripService::class.java))
        }
    }

    private fun start(trip: Trip) {
        viewModelScope.launch(Dispatchers.IO) {
            // The trip is written before startTrip runs, so it is already stored when the trip
            // starts.
            persistenceHelper.realm.write { createOrUpdate(trip) }
            context.startTrip()
        }
    }
}
