/*
 * Publishes cockpit button state as StateFlows: whether any anchor is set, the ongoing trip state,
 * and the last engine value of the ongoing trip. Values come from shared preferences, read once in
 * init and re-read when the listener sees a matching key, and from Realm queries collected as
 * flows in viewModelScope on the IO dispatcher. Anchoring combines two flags, a local anchor from
 * Realm and a remote token from preferences, that separate coroutines update. The listener
 * registered in init must be unregistered in onCleared. pauseResultTrip turns the current trip
 * state into a pause or resume action.
 */
package com.fenletix.logbook.feature.cockpit.ui

import android.content.Context
import android.content.SharedPreferences

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.fenletix.android.persistence.PersistenceHelper
import com.fenletix.android.persistence.toUUID
import com.fenletix.android.preferences.sharedPreferences
import com.fenletix.android.support.noop
import com.fenletix.logbook.feature.anchor_alarm.AnchorPreferences
import com.fenletix.logbook.feature.anchor_alarm.realm.isSet
import com.fenletix.logbook.feature.anchor_alarm.realm.queryAnchor
import com.fenletix.logbook.feature.trips.PAUSE_TRIP_ACTION
import com.fenletix.logbook.feature.trips.RESUME_TRIP_ACTION
import com.fenletix.logbook.feature.trips.OngoingTripPreferences
import com.fenletix.logbook.feature.trips.enums.OngoingTripState
import com.fenletix.logbook.feature.trips.realm.lastEngineEntryQuery
import com.fenletix.logbook.feature.trips.realm.ongoingTripQuery

import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch

class ButtonCellViewModel @Inject constructor(
    @ApplicationContext private val context: Context,
    private val persistenceHelper: PersistenceHelper
) : ViewModel() {
    /**
     * Each anchor source keeps its own last value so that either update can recompute _isAnchoring
     * from both; for example, a blank remote token with a set local anchor still gives true.
     */
    private var isLocalAnchorSet = false
    private var isRemoteAnchorSet = false

    private val _isAnchoring = MutableStateFlow(false)
    val isAnchoring: StateFlow<Boolean> = _isAnchoring.asStateFlow()

    private val _ongoingTripState = MutableStateFlow(OngoingTripState.STOPPED)
    val ongoingTripState: StateFlow<OngoingTripState> = _ongoingTripState.asStateFlow()

    private val _isOngoingTrip = MutableStateFlow(false)
    val isOngoingTrip: StateFlow<Boolean> = _isOngoingTrip.asStateFlow()

    private val _lastEngine = MutableStateFlow<Int?>(null)
    val lastEngine: StateFlow<Int?> = _lastEngine.asStateFlow()

    /**
     * Only the remote anchor token and trip state keys are handled; any other key matches no
     * branch and changes nothing. The reads run in IO coroutines rather than inside the callback.
     */
    private val preferencesListener = SharedPreferences.OnSharedPreferenceChangeListener { _, key ->
        when (key) {
            AnchorPreferences.RemoteAnchorToken.key -> {
                viewModelScope.launch(Dispatchers.IO) {
                    // A token that is empty or whitespace-only counts as no remote anchor.
                    isRemoteAnchorSet = AnchorPreferences.RemoteAnchorToken.get(context).isNotBlank()
                    _isAnchoring.value = isLocalAnchorSet || isRemoteAnchorSet
                }
            }

            OngoingTripPreferences.State.key -> {
                viewModelScope.launch(Dispatchers.IO) {
                    val state = OngoingTripPreferences.State.get(context)
                    _ongoingTripState.value = state
                    _isOngoingTrip.value = state.isOngoing()
                }
            }
        }
    }

    init {
        // Registering before the initial reads means a change made while they run still triggers a
        // re-read.
        context.sharedPreferences().registerOnSharedPreferenceChangeListener(preferencesListener)
        viewModelScope.launch(Dispatchers.IO) {
            isRemoteAnchorSet = AnchorPreferences.RemoteAnchorToken.get(context).isNotBlank()
            _isAnchoring.value = isLocalAnchorSet || isRemoteAnchorSet
        }
        viewModelScope.launch(Dispatchers.IO) {
            val state = OngoingTripPreferences.State.get(context)
            _ongoingTripState.value = state
            _isOngoingTrip.value = state.isOngoing()
        }
        viewModelScope.launch(Dispatchers.IO) {
            persistenceHelper.realm.queryAnchor()
                .asFlow()
                .collectLatest {
                    // With no anchor object the local flag is false.
                    isLocalAnchorSet = it.obj?.isSet() ?: false
                    _isAnchoring.value = isLocalAnchorSet || isRemoteAnchorSet
                }
        }
        // transformLatest cancels the previous engine-entry flow whenever the ongoing trip
        // changes, so only entries for the current trip reach the collector; with no ongoing trip,
        // a null id is passed on.
        viewModelScope.launch(Dispatchers.IO) {
            // Follows the last engine entry of whichever trip is currently ongoing
            persistenceHelper.realm.ongoingTripQuery()
                .asFlow()
                .transformLatest { objChange ->
                    emitAll(
                        persistenceHelper.realm.lastEngineEntryQuery(objChange.obj?.id?.toUUID())
                            .asFlow()
                    )
                }
                .collectLatest {
                    // A missing entry sets the value back to null.
                    _lastEngine.value = it.obj?.engine
                }
        }
    }

    override fun onCleared() {
        // The preferences outlive this ViewModel, so the listener is removed here to stop it from
        // launching into the cleared scope.
        context.sharedPreferences().unregisterOnSharedPreferenceChangeListener(preferencesListener)
        super.onCleared()
    }

    /**
     * The state is read when the coroutine runs: RUNNING leads to the pause action, PAUSED to
     * resume, and STOPPED does nothing.
     */
    fun pauseResultTrip() {
        viewModelScope.launch(Dispatchers.IO) {
            when (_ongoingTripState.value) {
                OngoingTripState.RUNNING -> PAUSE_TRIP_ACTION.perform(context)
                OngoingTripState.PAUSED -> RESUME_TRIP_ACTION.perform(context)
                OngoingTripState.STOPPED -> noop()
            }
        }
    }
}
